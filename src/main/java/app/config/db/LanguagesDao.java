/*
 * Declares Room reads on the Languages table: one row matched by Name, or every row as a list.
 */
package app.config.db;

import androidx.room.Dao;
import androidx.room.Query;

import app.config3.LanguageEntity;

import java.util.ArrayList;

@Dao
public interface LanguagesDao {

    @Query("SELECT * FROM Languages where Name = :languageName")
    LanguageEntity getLanguageByName(String languageName);

    @Query("SELECT * FROM Languages ")
    ArrayList<LanguageEntity> getAllLanguages();
}
