package tafsir

import android.content.Context

/**
 * Text state of the drawn tafsir (ComponentProvider.tafsirContent): textTafsir holds the character
 * codes of the tafsir text currently laid out, which DrawTafsirFragment measures
 * (calculateCharWidth) before the lines are drawn. Empty until a tafsir page is prepared.
 */
class TafsirRepository(val context: Context) {
    var textTafsir: IntArray = IntArray(0)

    /** Tafsir index rows of the loaded text: page = sura, juz = aye, hizb/line = char range. */
    var dataTafsir: Array<app.layout.PageRange> = arrayOf()
}
