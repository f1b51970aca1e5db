/*
 * Measures a string with a Paint that must be assigned before use, and returns a new TextBounds
 * for each call.
 */
package app.text

import android.graphics.Paint
import android.graphics.Rect
import app.di2.HiltBaseApplication as Font
import app.file.AppHelper
import app.text.render.TextBounds

class TextMeasurer(val font: Font) {
    lateinit var paint: Paint
    var ascent: Int = 0
    var descent: Int = 0
    var leading: Int = 0

    val measureCache = HashMap<Int, TextBounds>()

    /** Measures the bounds and advance width of a string. */
    fun measure(text: String): TextBounds {
        val r = Rect()
        paint.getTextBounds(text, 0, text.length, r)
        val b = TextBounds()
        b.top = r.top
        b.bottom = r.bottom
        b.right = r.right
        b.width = r.width()
        b.height = r.height()
        // Advance is the rounded measureText width, which includes side bearings and can differ
        // from the ink-box width taken from getTextBounds.
        b.advance = AppHelper.roundFloat(paint.measureText(text))
        return b
    }

}
