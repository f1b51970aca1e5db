/*
 * Holds the layout state shared while one tafsir text is wrapped and drawn: the char codes,
 * per-char widths, line size, search highlights, and the break and span lists that TafsirTextMode
 * fills and reads back.
 */
package tafsir

import app.search.model.SearchWordPosition
import app.text.render.TextBounds
import tafsir2.SpanInfo

class TafsirState {

    var surahIndex: Int = 0
    var baseLine: Int = 0

    var startIndex: Int = 0
    var length: Int = 0
    var lineWidth: Int = 0

    var lineHeight: Int = 0

    lateinit var sureTafsirCharBytes: IntArray

    var charWidths: HashMap<Int, TextBounds>? = null

    var highlights: ArrayList<SearchWordPosition>? = null

    /**
     * addLineBreak and addLineSpan assert these lists non-null, so they must be created before any
     * add.
     */
    var lineBreaks: ArrayList<Int>? = null
    var lineSpans: ArrayList<SpanInfo>? = null

    fun getCharBytes(): IntArray {
        return sureTafsirCharBytes
    }

    fun addLineSpan(
        index: Int,
        startPos: Int,
        count: Int
    ) {
        // The third argument is stored minus one, so passing 2 records 1.
        lineSpans!!.add(SpanInfo(index, startPos, count - 1))
    }

    fun addLineBreak(startWidth: Int) {
        lineBreaks!!.add(startWidth)
    }
}
