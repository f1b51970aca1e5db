/*
 * Bundles read-only drawing settings: the background color model, an Int-to-TextBounds map, the
 * Paint, a show-text mode number and the night-mode flag.
 */
package app.arabic.layout

import android.graphics.Paint
import app.text.render.TextBounds
import quran.display.ColorModelProvider

data class QuranAdapterModel(
        val quranBackgroundColorModel: ColorModelProvider.QuranBackgroundColorModel,
        val hashtable: HashMap<Int, TextBounds>,
        val paint: Paint,
        val modeShowTextQuran: Int,
        val isNightMode: Boolean
)
