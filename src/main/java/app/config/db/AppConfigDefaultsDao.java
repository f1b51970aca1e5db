/*
 * Declares read-only Room queries on AppConfigDefaults: one row by LanguageNameFK, or every row;
 * no write methods are declared.
 */
package app.config.db;

import androidx.room.Dao;
import androidx.room.Query;

import app.config3.AppConfigDefaultsEntity;

import java.util.ArrayList;

@Dao
public interface AppConfigDefaultsDao {

    @Query("SELECT * FROM AppConfigDefaults where AppConfigDefaults.LanguageNameFK = :languageId")
    AppConfigDefaultsEntity getDefaultsByLanguage(String languageId);

    @Query("SELECT * FROM AppConfigDefaults ")
    ArrayList<AppConfigDefaultsEntity> getAllDefaults();
}
