/*
 * Room result row that embeds a dictionary entity and its word text into one flat query result.
 */
package dictionary

import androidx.room.Embedded
import dictionary.DictionaryWordText
import dictionary.QuranDictionaryEntity

data class QuranDictionaryTranslate(
    @Embedded
    val quranDictionaryEntity: QuranDictionaryEntity,
    
    @Embedded
    val quranDictionaryTranslateEntity: DictionaryWordText
)
