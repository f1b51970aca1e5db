package tafsirfont

import android.graphics.Canvas
import app.geometry.Offset
import app.telralor.data.HistoryDatabaseHelper
import app.text.render.TextBounds
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirFontDrawModel
import tafsir2.TafsirLineInfo

/**
 * Draws the glyphs of one tafsir line for TafsirTextView, right to left: the view moves the pen
 * with layoutAt and draws each glyph with drawCharacter, then records a TafsirLineInfo per
 * character in drawnLineInfos. Marks (1611..1618) are placed on the last drawn glyph.
 */
class TafsirFontView {

    var index: Int = -1
    var selectedIndex: Int = -1
    var viewWidth: Int = 0
    var lastCharCode: Int = -1
    var lastCharIndex: Int = -1
    var currentX: Int = 0
    var currentY: Int = 0

    lateinit var tafsirFontDataModel: TafsirFontDrawModel
    lateinit var tafsirTextAdapterModel: TafsirAdapterModel
    lateinit var canvas: Canvas
    var drawnLineInfos: ArrayList<TafsirLineInfo> = ArrayList()

    /** The recorded line infos (the same list as drawnLineInfos). */
    var blocks: ArrayList<TafsirLineInfo>
        get() = drawnLineInfos
        set(value) {
            drawnLineInfos = value
        }

    /** Moves the pen to x on the line's bottom. */
    fun layoutAt(x: Int) {
        currentX = x
        currentY = tafsirFontDataModel.lineHeight
    }

    /** Cached bounds of the glyph, measured with the adapter's paint on first use. */
    fun charMetrics(code: Int): TextBounds =
        HistoryDatabaseHelper.getCharMetrics(code, tafsirTextAdapterModel.hashtable, tafsirTextAdapterModel.paint)

    fun drawCharacter(code: Int, isMark: Boolean) {
        val adjustPosition = if (isMark && lastCharCode != -1) {
            val lastItem = charMetrics(lastCharCode)
            val codeItem = charMetrics(code)
            // centre the mark over the last glyph, kasra (1616) and kasratan (1613) below it
            val offsetX = lastItem.right - codeItem.right + (codeItem.width - lastItem.width).div(2)
            val offsetY = when (code) {
                1616, 1613 -> lastItem.bottom + 3 - codeItem.top
                else -> lastItem.top - 3 - codeItem.bottom
            }
            Offset(x = offsetX, y = offsetY)
        } else {
            Offset(0, 0)
        }

        val paint = tafsirTextAdapterModel.paint
        paint.color = if (isMark) {
            com.google.gson.internal.AppGlobals.erabColor or -0x1000000
        } else if (tafsirTextAdapterModel.isNightMode) {
            -0x303031
        } else {
            com.google.gson.internal.AppGlobals.textColor or -0x1000000
        }
        val bottom = currentY + adjustPosition.y - tafsirFontDataModel.baseLine
        canvas.drawText(code.toChar().toString(), (currentX + adjustPosition.x).toFloat(), bottom.toFloat(), paint)
    }
}
