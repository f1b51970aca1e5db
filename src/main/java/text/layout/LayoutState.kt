package text.layout

import app.search.model.SearchWordPosition
import app.text.render.TextBounds
import app.translate.TranslateJustifyData

/**
 * Working state of the translation block layout (BlockLayout), the translate sibling of
 * tafsir.TafsirState: the char codes of the laid-out text, font metrics, the range being wrapped
 * and the line starts and justify data collected for it.
 */
class LayoutState {

    lateinit var sureTranslateCharBytes: IntArray

    /** True when the translation is not drawn with its own (enabled) font. */
    var isDefaultFont = false
    var isRtlContent = false

    var lineHeight: Int = 0
    /** Height of one line of the block being built; buildBlocks multiplies it by lineCount. */
    var currentHeight: Int = 0
    var baseLine: Int = 0
    var textWidth: Int = 0

    var charMetrics: HashMap<Int, TextBounds>? = null

    /** Search hits in the text; empty outside search mode (buildTextLines reads it with !!). */
    var searchWords: ArrayList<SearchWordPosition>? = ArrayList()

    /** Range of the block being wrapped: first char and char count. */
    var charStart: Int = 0
    var charCount: Int = 0
    var lineCount: Int = 0

    /**
     * Both lists must be non-null before addLineStart or addBlock, which throw
     * NullPointerException otherwise.
     */
    var lineStarts: ArrayList<Int>? = null
    var justifyData: ArrayList<TranslateJustifyData>? = null

    fun addLineStart(start: Int) {
        lineStarts!!.add(start)
    }

    /** One justify entry per ended line: its space count, spare width and line index. */
    fun addBlock(charPosition: Int, stretchLength: Int, lineIndex: Int) {
        justifyData!!.add(TranslateJustifyData(charPosition, stretchLength, lineIndex))
    }
}
