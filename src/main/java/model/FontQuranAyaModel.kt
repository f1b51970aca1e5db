package model

/**
 * One verse of a text-font (moshaf.ttf) page, built from an arabicVerseTable row by
 * CoreUtils.stripDiacritics: the verse as stored, the verse without erab marks, the verse's
 * translation line, and its position numbers. hizbNumber and pageNumber are set only on the verse
 * that starts a hizb or page.
 */
data class FontQuranAyaModel(
    val arabicText: String,
    val arabicTextWithoutErab: String,
    var translation: String,
    val ayeNumber: Int,
    val hizb: Int,
    val hizbNumber: Int?,
    val page: Int,
    val pageNumber: Int?,
    val sureNumber: Int,
    val juz: Int,
    val searchText: String,
) {
    /** Index of the searched word in arabicText, or -1 when the page was not opened from search. */
    var searchWordIndex: Int = -1

    /** 1-based sura number. */
    val sureIndex: Int
        get() = sureNumber

    val ayeText: String
        get() = arabicText

    val surahNumber: Int
        get() = sureNumber
}
