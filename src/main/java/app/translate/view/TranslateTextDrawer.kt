/*
 * Draws one glyph at a time of a translation line onto a Canvas, using mutable state the caller
 * sets first: the canvas, both models, the x position and the index fields. When selected, a mark
 * glyph is shifted relative to the selected glyph using bounds from the adapter's hashtable and
 * tinted with the selection colour. Other glyphs draw unshifted in the night or day text colour.
 */
package app.translate.view

import android.graphics.Canvas
import app.geometry.Offset
import app.model.AyeModel
import app.translate.TranslateAdapterModel
import app.translate.TranslateCharPositionInLine
import app.translate.TranslateFontDrawModel

class TranslateTextDrawer {

    /**
     * The x position in pixels, reset by setLeftMargin; drawCharacter reads it but never advances
     * it.
     */
    var offsetX: Int = 0
    var baseline: Int = 0
    /**
     * Position in textLineData of the glyph being drawn; the shadda check reads the entry after
     * it, and -1 skips that check.
     */
    var index: Int = 0
    /**
     * Glyph code that marks are positioned against; -1 turns mark positioning off.
     */
    var selectedIndex: Int = 0
    var extraSpacing: Int = 0

    /**
     * These must be assigned before setLeftMargin or drawCharacter runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var translateFontDataModel: TranslateFontDrawModel
    lateinit var translateTextAdapterModel: TranslateAdapterModel
    lateinit var canvas: Canvas
    var blocks: ArrayList<TranslateCharPositionInLine>? = null
    var fontModel: AyeModel? = null

    fun drawCharacter(code: Int, isSelected: Boolean) {

        var adjustPosition: Offset

        // Only a selected glyph with a valid selectedIndex is moved; every other glyph draws with
        // a zero offset.
        if (isSelected
            && selectedIndex != -1
        ) {
            adjustPosition = when (code) {
                // kasra and kasratan are placed below the selected glyph
                1616, 1613 -> {
                    // The !! throws NullPointerException if either code has no entry in the
                    // hashtable.
                    val selectedItem = translateTextAdapterModel.hashtable[selectedIndex]!!
                    val codeItem = translateTextAdapterModel.hashtable[code]!!

                    // This centres the mark on the selected glyph, using integer division.
                    // Example: selected right 20 and width 12, mark right 12 and width 8: 20 - 12
                    // + (8 - 12) / 2 = 6.
                    val offsetX = selectedItem.right - codeItem.right + (codeItem.width - selectedItem.width).div(2)
                    val offsetY = selectedItem.bottom + 3 - codeItem.top
                    Offset(
                        x = offsetX,
                        y = offsetY
                    )
                }
                else -> {

                    val selectedItem = translateTextAdapterModel.hashtable[selectedIndex]!!
                    val codeItem = translateTextAdapterModel.hashtable[code]!!

                    val offsetX = selectedItem.right - codeItem.right + (codeItem.width - selectedItem.width).div(2)
                    // Marks above the glyph get their bottom placed 3 pixels above the selected
                    // glyph's top.
                    val offsetY = selectedItem.top - 3 - codeItem.bottom

                    // a following shadda lifts this mark by the shadda's height
                    if (code != 1617
                        && index != -1
                        && translateFontDataModel.textLineData[index + 1] == 1617
                    ) {
                        Offset(
                            x = offsetX,
                            y = offsetY + -translateTextAdapterModel.hashtable[1617]!!.height
                        )
                    } else {
                        Offset(
                            x = offsetX,
                            y = offsetY
                        )
                    }


                }
            }
        } else {
            adjustPosition = Offset(0, 0)
        }

        // Drawing y is lineHeight plus the mark offset, minus the model's baseLine: lineHeight 40,
        // offset -6 and baseLine 8 give 26.
        val bottomPosition = translateFontDataModel.lineHeight + adjustPosition.y
        val startPosition = offsetX + adjustPosition.x

        translateTextAdapterModel.paint?.apply {
            // OR with -0x1000000 sets the top byte of the ARGB int, so the colour draws fully
            // opaque whatever alpha was stored.
            color = if (isSelected) {
                com.google.gson.internal.AppGlobals.erabColor or -0x1000000
            } else {
                if (translateTextAdapterModel.isNightMode) {
                    -0x303031
                } else {
                    com.google.gson.internal.AppGlobals.textColor or -0x1000000
                }
            }
        }

        val adjustBottom = bottomPosition - translateFontDataModel.baseLine

        // The code point is drawn as a one-character string; paint!! throws if the adapter has no
        // paint, while the apply above skips a null paint silently.
        canvas.drawText(
            code.toChar() + "",
            startPosition.toFloat(),
            adjustBottom.toFloat(),
            translateTextAdapterModel.paint!!
        )

    }

    /**
     * Also sets baseline from lineHeight, so translateFontDataModel must already be assigned.
     */
    fun setLeftMargin(leftMargin: Int) {offsetX = leftMargin
        baseline = translateFontDataModel.lineHeight
    }

}
