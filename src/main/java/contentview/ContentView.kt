/*
 * Each row pairs one QuranDictionary word with one of its translations. Because of the inner join,
 * a word with no translation gives no row, and a word with three translations gives three rows.
 */
package contentview

import androidx.room.DatabaseView

/**
 * Dictionary words joined to their meanings (view QuranDictionaryView of the content database).
 */
@DatabaseView(
    viewName = "QuranDictionaryView",
    value = "SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye," +
        "QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK," +
        "QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, " +
        "QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate " +
        "ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK"
)
/**
 * Room fills each parameter from the SELECT column whose alias has the same name.
 */
class ContentView(
    val Id: Int,
    val sure: Int,
    val aye: Int,
    val quranWord: ByteArray?,
    val dictionaryIdFK: Int,
    val translate: String?,
    val titleId: Int,
    val language: String?
)
