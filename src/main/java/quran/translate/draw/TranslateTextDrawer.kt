/*
 * Draws translation text one character at a time onto a canvas. When a character is selected, it
 * is placed relative to a line glyph's rectangle, and the paint colour is chosen from the
 * selection and night-mode state. Callers must set canvas and both models before drawChar, and
 * lineItems before it is read. baseX, currentIndex and currentLineNumber set where the glyph goes
 * and which rectangles are consulted. Offsets are measured from the rectangles stored in the
 * adapter model's hashtable, keyed by character code or line number.
 */
package quran.translate.draw

import android.graphics.Canvas
import app.arabic.layout.ArabicCharPositionInLine
import app.arabic.layout.QuranAdapterModel
import app.arabic.layout.QuranFontDrawModel
import com.google.gson.internal.AppGlobals

class TranslateTextDrawer {
    lateinit var translateFontDataModel: QuranFontDrawModel
    lateinit var translateTextAdapterModel: QuranAdapterModel
    lateinit var lineItems: ArrayList<ArabicCharPositionInLine>
    private var baseX = 0
    /**
     * Position in textLineData of the character being drawn; -1 skips the shadda look-ahead.
     */
    var currentIndex = 0
    /**
     * Hashtable key of the reference line rectangle; -1 turns off all mark offsets.
     */
    var currentLineNumber = 0
    var lineSpacing = 0
    lateinit var canvas: Canvas

    fun setBaseX(baseX: Int) {
        this.baseX = baseX
        // Fails when the font data model has not been set yet.
        translateFontDataModel
    }

    fun drawChar(charCode: Int, selectedState: Boolean) {
        var offset = Pair(0, 0)
        // Without selection, or with no line, the character is drawn at baseX with no offset.
        if (selectedState && currentLineNumber != -1) {
            when (charCode) {
                // Kasra (U+0650) and kasratan (U+064D) go below the base letter.
                1616, 1613 -> {
                    val lineRect = translateTextAdapterModel.hashtable[currentLineNumber]
                    val markRect = translateTextAdapterModel.hashtable[charCode]
                    // Centres the mark on the line rectangle. For example, line right 50 and width
                    // 20 with mark right 10 and width 8 gives 50 - 10 + (8 - 20) / 2 = 34.
                    val dx = lineRect!!.right - markRect!!.right + (markRect.width - lineRect.width) / 2
                    // Puts the mark's top 3 px below the line rectangle's bottom.
                    val dy = lineRect.bottom + 3 - markRect.top
                    offset = Pair(dx, dy)
                }
                else -> {
                    val lineRect = translateTextAdapterModel.hashtable[currentLineNumber]
                    val markRect = translateTextAdapterModel.hashtable[charCode]

                    val dx = lineRect!!.right - markRect!!.right + (markRect.width - lineRect.width) / 2
                    // Puts the mark's bottom 3 px above the line rectangle's top.
                    val dy = lineRect.top - 3 - markRect.bottom

                    offset = Pair(dx, dy)

                    // Lift the mark further when a shadda (U+0651) follows it.
                    if (charCode != 1617 && currentIndex != -1) {
                        // When the next character is a shadda, the mark is raised by the shadda
                        // rectangle's height, so the two do not overlap.
                        if (translateFontDataModel.textLineData[currentIndex + 1] == 1617) {
                            val r3 = translateTextAdapterModel.hashtable[1617]
                            offset = Pair(offset.first, offset.second - r3!!.height)
                        }
                    }
                }
            }
        }

        // The vertical offset is added to lineHeight, and baseLine is subtracted when drawing;
        // lineHeight 60, baseLine 15 and dy -10 put the text at y 35.
        val lineTop = offset.second + translateFontDataModel.lineHeight
        val left = baseX + offset.first
        translateTextAdapterModel.paint?.let {
            if (selectedState) {
                // OR with 0xFF000000 forces full alpha, so the colour is opaque whatever AppGlobals.erabColor
                // holds.
                it.color = (0xFF000000 or AppGlobals.erabColor.toLong()).toInt()
            } else {
                if (translateTextAdapterModel.isNightMode) {
                    // Unselected text in night mode uses a fixed light grey and ignores
                    // AppGlobals.textColor.
                    it.color = (0xFFCFCFCF).toInt()
                } else {
                    it.color = (0xFF000000 or AppGlobals.textColor.toLong()).toInt()
                }
            }
        }
        canvas.drawText(Character.toString(charCode.toChar()), left.toFloat(), (lineTop - translateFontDataModel.baseLine).toFloat(), translateTextAdapterModel.paint)
    }
}
