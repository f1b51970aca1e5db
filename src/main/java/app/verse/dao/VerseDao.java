/*
 * Declares four verse lookups that Room implements in VerseDaoImpl: verses by sura, verses by
 * page, a page number by aya and sura, and a substring search on search_text. Each one takes a
 * Continuation and returns Object, which is how a Kotlin suspend function appears in Java.
 */
package app.verse.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import app.data.arabic.ArabicTextEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

@Dao
public interface VerseDao
{
	@Transaction
	@Query("SELECT * FROM arabicVerseTable WHERE sura = :sure")
	Object findVersesBySura(int sure, Continuation<? super List<ArabicTextEntity>> continuation);
	
	@Query("SELECT page FROM arabicVerseTable WHERE aya = :aya AND sura = :sure")
	Object findPageByAyaAndSura(int aya, int sure, Continuation<? super Integer> continuation);
	
	@Query("SELECT * FROM arabicVerseTable WHERE search_text Like '%' || :searchText || '%'")
	Object searchVerses(String searchText, Continuation<? super List<ArabicTextEntity>> continuation);
	
	@Transaction
	@Query("SELECT * FROM arabicVerseTable WHERE page = :page")
	Object findVersesByPage(int page, Continuation<? super List<ArabicTextEntity>> continuation);
}
