/*
 * Builds the table background colours for day or night mode. It reads one integer array resource
 * and picks five entries from it by BackgroundColorIndex keys.
 */
package quran.display

import com.prilavel.hablolmatin.R

import app.di2.HiltBaseApplication
import app.text.arabic.BackgroundColorIndex

class ColorModelProvider(
    private val context: HiltBaseApplication
) {

    fun getBackgroundColorModel(isNightMode: Boolean): QuranBackgroundColorModel {
        // Each array must have an entry at every key used below, or indexing throws
        // ArrayIndexOutOfBoundsException.
        val backgroundTableColor = if (isNightMode) {
            context.resources.getIntArray(R.array.ColorNightTableBackground)
        } else {
            context.resources.getIntArray(R.array.ColorTableBackground)
        }

        // A new model is built on each call; nothing is cached between calls.
        return QuranBackgroundColorModel(
            oddBackgroundColor = backgroundTableColor[BackgroundColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key],
            evenBackgroundColor = backgroundTableColor[BackgroundColorIndex.ODD_BACKGROUND_COLOR_INDEX.key],
            selectedItemBackgroundColor = backgroundTableColor[BackgroundColorIndex.SELECTED_BACKGROUND_COLOR_INDEX.key],
            searchBackgroundColor = backgroundTableColor[BackgroundColorIndex.SEARCH_BACKGROUND_COLOR_INDEX.key],
            translateBackgroundColor = backgroundTableColor[BackgroundColorIndex.TRANSLATE_BACKGROUND_COLOR_INDEX.key]
        )
    }

    /**
     * Holds the five colour ints; as a data class it gets equals, hashCode and copy.
     */
    data class QuranBackgroundColorModel(
        val oddBackgroundColor: Int,
        val evenBackgroundColor: Int,
        val selectedItemBackgroundColor: Int,
        val searchBackgroundColor: Int,
        val translateBackgroundColor: Int
    )
}
