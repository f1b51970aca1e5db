/*
 * Declares Room read queries over QuranDictionaryView: ids for one sure and language, row counts
 * per aye, and one word-with-translation row by id. QuranDictionaryDaoImpl runs the same SQL by
 * hand, so any change to a query's text belongs in both files.
 */
package quran.dictionary;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.ArrayList;

import dictionary.QuranDictionaryTranslate;

/**
 * ارائه متدهایی برای خواندن اطلاعات از ویو واژه نامه قرآن
 */
@Dao
public interface QuranDictionaryDao {

    /**
     * Wrapping language in % makes it a substring match, so a row whose language contains the
     * argument anywhere is kept; results come back in ascending id order.
     */
    @Query("SELECT id FROM QuranDictionaryView WHERE sure = :sure AND language LIKE '%' || :language || '%' ORDER BY id ASC")
    ArrayList<Integer> getIds(int sure, String language);

    /**
     * The empty strings add no wildcards, so language must match the whole column value; SQLite
     * LIKE still ignores ASCII case.
     */
    @Query("SELECT count(aye) FROM QuranDictionaryView  where sure = :sure AND language  LIKE '' || :language || '' Group by aye ")
    ArrayList<Integer> countAye(int sure, String language);

    @Query("SELECT QuranDictionaryView.id as Id, QuranDictionaryView.Sure as Sure, QuranDictionaryView.Aye as Aye,QuranDictionaryView.QuranWord as QuranWord," +
            "QuranDictionaryView.DictionaryIdFK as DictionaryIdFK,QuranDictionaryView.Translate as Translate,QuranDictionaryView.TitleId as TitleId, QuranDictionaryView.Language as Language " +
            "FROM QuranDictionaryView where QuranDictionaryView.Id = :id AND QuranDictionaryView.Language  LIKE '' || :language || ''")
    QuranDictionaryTranslate findWordById(int id, String language);

}
