/*
 * Bundles the settings that translation drawing uses: background colours, TextBounds keyed by Int,
 * a Paint, the show-text mode and night mode.
 */
package app.translate

import android.graphics.Paint
import app.text.render.TextBounds
import translate.color.TranslateColorHolder

data class TranslateAdapterModel(val translateBackgroundColorModel: TranslateColorHolder.TranslateBackgroundColorModel, val hashtable: HashMap<Int, TextBounds>, val paint: Paint, val modeShowTextQuran: Int, val isNightMode: Boolean)
