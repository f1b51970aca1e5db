package app.quran.touch

import android.content.Context
import android.graphics.Canvas
import app.arabic.layout.ArabicCharPositionInLine
import app.arabic.layout.QuranAdapterModel
import app.arabic.layout.QuranFontDrawModel
import app.model.AyeModel
import helper.AppHelper

/**
 * Draws the glyphs of one drawn Quran line (QuranArabicTextView.onDraw) onto its canvas, right to
 * left: the view measures each code (measureChar), moves the pen (setBaseX) and calls drawChar;
 * marks (harakat, isLigature) are centred over the base glyph drawn before them (lastChar). The
 * width and pen offset of every index and the x reached after it (charPositions) are kept for
 * hit testing. The aye being recited/selected (currentAye) is drawn in the accent colour.
 * arabicFontDataModel, adapterModel and canvas must be set before drawing.
 */
class ArabicTextDraw(val context: Context) {
    lateinit var arabicFontDataModel: QuranFontDrawModel
    lateinit var adapterModel: QuranAdapterModel
    lateinit var canvas: Canvas

    /** Set by the DI graph (AppHelper(6)); mark codes come from AppHelper.isSupportedCode. */
    var quranTextUtil: AppHelper? = null

    var lineIndex = 0
    var lastChar = -1
    private var baseX = 0

    /** The selected aye's run on this line, or null. */
    var currentAye: AyeModel? = null

    val charPositions = ArrayList<ArabicCharPositionInLine>()
    private val widths = HashMap<Int, Int>()
    private val offsets = HashMap<Int, Int>()

    fun setBaseX(x: Int) {
        baseX = x
    }

    /** Advance of a code in the current font, from the measured table, else measured now. */
    fun measureChar(code: Int): Int {
        adapterModel.hashtable[code]?.let { return it.advance }
        return adapterModel.paint.measureText(code.toChar().toString()).toInt()
    }

    fun setWidthAt(index: Int, width: Int) {
        widths[index] = width
    }

    fun setOffsetAt(index: Int, offset: Int) {
        offsets[index] = offset
    }

    fun getWidthAt(index: Int): Int = widths[index] ?: 0

    fun getOffsetAt(index: Int): Int = offsets[index] ?: 0

    fun drawChar(text: Int, index: Int, isLigature: Boolean) {
        var dx = 0
        if (isLigature && lastChar != -1) {
            val base = adapterModel.hashtable[lastChar]
            val mark = adapterModel.hashtable[text]
            if (base != null && mark != null) {
                // Centre the mark over the base glyph, as the translation drawer does.
                dx = base.right - mark.right + (mark.width - base.width) / 2
            }
        }
        val paint = adapterModel.paint
        val aye = currentAye
        paint.color = when {
            aye != null && index >= aye.start && index <= aye.end -> com.google.gson.internal.AppGlobals.arabicErabColor
            adapterModel.isNightMode -> 0xFFCFCFCF.toInt()
            else -> com.google.gson.internal.AppGlobals.arabicTextColor
        }
        val y = arabicFontDataModel.lineHeight - arabicFontDataModel.baseLine
        canvas.drawText(text.toChar().toString(), (baseX + dx).toFloat(), y.toFloat(), paint)
    }
}
