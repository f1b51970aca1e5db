/*
 * Room entity for the AppConfig table, with exactly the same columns and key layout as
 * AppConfigDefaults, so a row can be copied field for field from a defaults row.
 */
package app.config3

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Rows are unique per LanguageNameFK and Id pair, and every setting, including the subtitle flag,
 * is a plain Int column.
 */
@Entity(tableName = "AppConfig", primaryKeys = ["LanguageNameFK", "Id"])
data class AppConfigEntity(
    @ColumnInfo(name = "Id")
    val id: Int,
    @ColumnInfo(name = "CurrentTafsir")
    val currentTafsir: Int,
    @ColumnInfo(name = "CurrentTafsirAudio")
    val currentTafsirAudio: Int,
    @ColumnInfo(name = "CurrentTranslate")
    val currentTranslate: Int,
    @ColumnInfo(name = "CurrentTartil")
    val currentTartil: Int,
    @ColumnInfo(name = "CurrentTranslateAudio")
    val currentTranslateAudio: Int,
    @ColumnInfo(name = "LanguageNameFK")
    val languageNameFK: String,
    @ColumnInfo(name = "CurrentSubtitleTranslate")
    val currentSubtitleTranslate: Int,
    @ColumnInfo(name = "ShowSubtitleTranslate")
    val showSubtitleTranslate: Int,
)
