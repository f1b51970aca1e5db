package dictionary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The meaning of a dictionary word in one language (table QuranDictionaryTranslate).
 */
@Entity(
    tableName = "QuranDictionaryTranslate",
    indices = [Index(value = ["DictionaryIdFK"], name = "DictionaryIdFKIndex")]
)
/**
 * With autoGenerate, inserting a row whose titleId is 0 lets Room assign the key.
 */
data class DictionaryWordText(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "TitleId")
    val titleId: Int,
    @ColumnInfo(name = "DictionaryIdFK")
    val dictionaryIdFK: Int,
    @ColumnInfo(name = "Language")
    val language: String?,
    @ColumnInfo(name = "Translate")
    val meaning: String?
)
