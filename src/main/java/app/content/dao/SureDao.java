/*
 * Declares read-only queries over Sure rows joined to their SureTitle rows for one language, with
 * optional text search and optional filtering by sure number. Every query filters titles with LIKE
 * on the language name and returns one row per matching title.
 */
package app.content.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.content.relation.SureWithTitleRelation;

import java.util.ArrayList;

@Dao
public interface SureDao {

    /**
     * COALESCE turns a null search text into '', so null or empty text disables the text filter;
     * otherwise "al" matches any SearchTitle containing "al".
     */
    @Query("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where "
            + "(COALESCE(:searchText, '') = '' OR SureTitle.SearchTitle LIKE '%' || :searchText || '%')  "
            + "AND SureTitle.LanguageNameFK  LIKE '' || :language || ''")
    ArrayList<SureWithTitleRelation> searchSuresByText(String searchText,String language);

    /**
     * The number list expands into one placeholder per element, and an empty list matches no rows.
     */
    @Query("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where "
            + "( Sure.SureNumber IN (:idList)) AND (COALESCE(:searchText, '') = '' OR SureTitle.SearchTitle LIKE '%' || :searchText || '%')  "
            + "AND SureTitle.LanguageNameFK  LIKE '' || :language || '' ")
    ArrayList<SureWithTitleRelation> searchSuresByNumbers(String searchText,ArrayList<Integer> idList,String language);

    @Query("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where "
            + "(Sure.SureNumber IN (:idList)) AND (COALESCE(:searchText, '') = '' OR SureTitle.SearchTitle LIKE '%' || :searchText || '%')  "
            + "AND SureTitle.LanguageNameFK  LIKE '' || :language || ''")
    ArrayList<SureWithTitleRelation> searchSuresByNumbersAndText(String searchText,ArrayList<Integer> idList, String language);

    @Query("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where "
            + "(COALESCE(:searchText, '') = '' OR SureTitle.SearchTitle LIKE '%' || :searchText || '%')  "
            + "AND SureTitle.LanguageNameFK  LIKE '' || :language || ''")
    ArrayList<SureWithTitleRelation> searchSures(String searchText,String language);

    /**
     * Returns the first matching row for that number and language, or null when none matches.
     */
    @Query("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle " +
            "On Sure.Id=SureTitle.SureIdFK where SureTitle.LanguageNameFK  LIKE '' || :language || ''" +
            " AND Sure.SureNumber = :sureNumber")
    SureWithTitleRelation findSure(int sureNumber, String language);

    /**
     * Titles come back in no fixed order because the query has no ORDER BY.
     */
    @Query("SELECT SureTitle.Title FROM Sure Inner join SureTitle "+
            "On Sure.Id=SureTitle.SureIdFK where SureTitle.LanguageNameFK  LIKE '' || :language || ''")
    ArrayList<String> getSureTitles(String language);
}
