package paintutil

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import app.file.AppHelper
import app.text.render.TextBounds

/**
 * Measures the Arabic glyphs of a drawn Quran page. The fragment gives it a fresh Paint (font and size from the
 * settings) before measuring; charWidthMap caches the bounds of each glyph code of the page.
 */
class ArabicPaintUtil(val context: Context) {
    lateinit var _paint: Paint

    /** The same paint as _paint. */
    var paint: Paint
        get() = _paint
        set(value) {
            _paint = value
        }

    val charWidthMap = HashMap<Int, TextBounds?>()

    /** The same map as charWidthMap. */
    val charWidths: HashMap<Int, TextBounds?>
        get() = charWidthMap

    var numberWidth = 0
    var halfLineHeight = 0
    var lineHeight = 0

    /** The same value as halfLineHeight. */
    var halfTextHeight: Int
        get() = halfLineHeight
        set(value) {
            halfLineHeight = value
        }

    /** Bounds of text drawn with the paint; advance is measureText rounded to an int. */
    fun measureText(text: String): TextBounds {
        val bounds = Rect()
        _paint.getTextBounds(text, 0, text.length, bounds)
        val bnd = TextBounds()
        bnd.top = bounds.top
        bnd.bottom = bounds.bottom
        bnd.right = bounds.right
        bnd.width = bounds.width()
        bnd.height = bounds.height()
        bnd.advance = AppHelper.roundFloat(_paint.measureText(text))
        return bnd
    }

    fun calculateCharSize(text: String): TextBounds = measureText(text)

    /** Bounds of one glyph code; tab, newline and carriage return take no room. */
    fun measureChar(code: Int): TextBounds =
        if (code == 9 || code == 10 || code == 13) TextBounds() else measureText(code.toChar().toString())
}
