/*
 * Measures a string with the shared paint and returns its tight bounds and its rounded advance
 * width together in one TextBounds. The paint must be assigned before any measurement.
 */
package app.textmeasure

import android.graphics.Paint
import android.graphics.Rect
import app.di2.HiltBaseApplication
import app.file.AppHelper
import app.text.render.TextBounds

class TextMeasurer(val host: HiltBaseApplication?) {
    lateinit var _paint: Paint

    var textWidth: Int = 0
    var textHeight: Int = 0
    var lastText: String? = null
    val boundsCache = HashMap<Int, TextBounds>()
    var lastIndex = -1

    fun measureText(text: String): TextBounds {
        val bounds = Rect()
        _paint.getTextBounds(text, 0, text.length, bounds)
        val bnd = TextBounds()
        bnd.top = bounds.top
        bnd.bottom = bounds.bottom
        bnd.right = bounds.right
        bnd.width = bounds.width()
        bnd.height = bounds.height()
        // The advance from measureText is the distance to the next glyph and can differ from the
        // ink bounds width, so both values are kept.
        bnd.advance = AppHelper.roundFloat(_paint.measureText(text))

        return bnd
    }
}
