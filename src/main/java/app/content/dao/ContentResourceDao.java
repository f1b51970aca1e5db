/*
 * Room queries over ContentResource inner-joined to ContentResourceTitle, keeping only titles
 * whose language matches the given name. Each resource comes back with its title in that one
 * language. Rows are updated by type and content id and deleted by row id.
 */
package app.content.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.content.relation.ContentResourceAndTitle;

import java.util.ArrayList;

/**
 * Content resources (translations, tafsirs, recitations) with their titles in one language.
 * ContentResourceDaoImpl runs the queries.
 */
@Dao
public interface ContentResourceDao {

    /**
     * Every row with this type and content id is updated, so several matching rows all get the
     * same two values.
     */
    @Query("UPDATE ContentResource SET Version = :version, NewVersion = :newVersion WHERE Type = :type AND ContentId = :contentId")
    void updateVersion(int type, int contentId, int version, int newVersion);

    /**
     * Concatenating empty strings around the name makes LIKE compare against the name itself, so %
     * or _ in it act as wildcards and ASCII case is ignored. When several titles match, the String
     * return takes the first row in Title order.
     */
    @Query("SELECT ContentResource.NameId FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentId = :contentId AND ContentResourceTitle.LanguageNameFK  LIKE '' || :langName || '' order by ContentResourceTitle.Title  COLLATE UNICODE ")
    String findNameId(int contentId, String langName);

    @Query("SELECT ContentResource.*,ContentResourceTitle.* FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentResourceTitle.LanguageNameFK  LIKE '' || :langName || '' order by ContentResourceTitle.Title  COLLATE UNICODE ")
    ArrayList<ContentResourceAndTitle> getAllResources(String langName);

    /** Same as getAllResources. */
    default ArrayList<ContentResourceAndTitle> getByLanguage(String langName) {
        return getAllResources(langName);
    }

    @Query("DELETE FROM ContentResource WHERE Id = :id")
    void deleteResource(int id);

    /**
     * Matches on name id, type and title language together. Room returns null when no row matches.
     */
    @Query("SELECT ContentResource.*,ContentResourceTitle.* FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentResourceTitle.LanguageNameFK  LIKE '' || :langName || '' AND ContentResource.NameId = :nameId AND ContentResource.Type = :type ")
    ContentResourceAndTitle findResource(int type, String nameId, String langName);
}
