/*
 * Groups a TafsirBackgroundColorModel, an Int-keyed map of TextBounds, a Paint and a night-mode
 * flag; the properties are vals, but the HashMap and Paint stay mutable.
 */
package tafsir2

import android.graphics.Paint
import app.quran.tafsir.TafsirColorHolder
import app.text.render.TextBounds

data class TafsirAdapterModel(
    val tafsirBackgroundColorModel: TafsirColorHolder.TafsirBackgroundColorModel,
    val hashtable: HashMap<Int, TextBounds>,
    val paint: Paint,
    val isNightMode: Boolean
)
