/*
 * Declares the Room access methods for the per-language AppConfig rows: a lookup by
 * LanguageNameFK, a bulk insert, a row count, and updates that rewrite one or several
 * current-selection columns. Every update filters only on LanguageNameFK, so a language with no
 * row is left untouched, and a language with several rows has all of them changed.
 */
package app.config.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.config3.AppConfigEntity;

import java.util.ArrayList;

@Dao
public interface AppConfigDao {
    /**
     * Returns the first matching row, or null when no row has this LanguageNameFK.
     */
    @Query("SELECT * FROM AppConfig where LanguageNameFK = :languageId")
    AppConfigEntity getConfigByLanguage(String languageId);

    @Insert
    void insertConfigs(ArrayList<AppConfigEntity> appConfigEntityArrayList);

    @Query("SELECT COUNT(*) from AppConfig")
    int countConfigs();

    /**
     * Sets six columns in one statement but leaves CurrentTafsirAudio unchanged; showSubtitle is
     * stored as 1 or 0.
     */
    @Query("UPDATE AppConfig SET currentTartil= :currentTartil, currentTafsir= :currentTafsir, CurrentTranslate= :currentTarjome," +
            "CurrentTranslateAudio= :CurrentTarjomeGooya, CurrentSubtitleTranslate= :currentTarjomeSubtitle, ShowSubtitleTranslate= :showSubtitle  where LanguageNameFK= :languageId")
    void updateAllConfig(String languageId, int currentTartil, int currentTafsir, int currentTarjome, int CurrentTarjomeGooya,
                         int currentTarjomeSubtitle, boolean showSubtitle);

    @Query("UPDATE AppConfig SET CurrentTartil= :currentTartil where  LanguageNameFK = :languageId")
    void updateTartil(int currentTartil, String languageId);

    @Query("UPDATE AppConfig SET CurrentTranslate= :currentTarjome where  LanguageNameFK = :languageId")
    void updateTranslate(int currentTarjome, String languageId);

    @Query("UPDATE AppConfig SET CurrentTranslateAudio= :CurrentTarjomeGooya where  LanguageNameFK = :languageId")
    void updateTranslateAudio(int CurrentTarjomeGooya, String languageId);

    @Query("UPDATE AppConfig SET CurrentTafsir= :currentTafsir where  LanguageNameFK = :languageId")
    void updateTafsir(int currentTafsir, String languageId);

    @Query("UPDATE AppConfig SET CurrentSubtitleTranslate= :currentTarjomeSubtitle where  LanguageNameFK = :languageId")
    void updateSubtitleTranslate(int currentTarjomeSubtitle, String languageId);

    @Query("UPDATE AppConfig SET ShowSubtitleTranslate= :showSubtitle where  LanguageNameFK = :languageId ")
    void updateShowSubtitle(int showSubtitle, String languageId);
}
