package dictionary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One word of the Quran dictionary (table QuranDictionary): its sura, verse and the word as glyph
 * codes (QuranWord, zero-padded).
 */
@Entity(
    tableName = "QuranDictionary",
    indices = [Index(value = ["Sure"], name = "SureIndex"), Index(value = ["Aye"], name = "AyeIndex")]
)
class QuranDictionaryEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    val id: Int,
    @ColumnInfo(name = "QuranWord", typeAffinity = ColumnInfo.BLOB)
    val arabicWord: ByteArray?,
    @ColumnInfo(name = "Sure")
    val sure: Int,
    @ColumnInfo(name = "Aye")
    val aye: Int
)
