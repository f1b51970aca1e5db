/*
 * Room entity for the AppConfigDefaults table, where each row holds integer selections for tafsir,
 * tafsir audio, translation, tartil, translation audio and subtitle translation for one language.
 */
package app.config3

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same Id recur once per LanguageNameFK, and ShowSubtitleTranslate is
 * an Int flag rather than a Boolean.
 */
@Entity(tableName = "AppConfigDefaults", primaryKeys = ["LanguageNameFK", "Id"])
data class AppConfigDefaultsEntity(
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
