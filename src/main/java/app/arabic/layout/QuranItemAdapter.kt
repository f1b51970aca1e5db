/*
 * Pairs a TextType with the QuranFontDrawModel used to draw it.
 */
package app.arabic.layout

import app.text.arabic.TextType

data class QuranItemAdapter(
        val textViewType: TextType,
        val quranFontDrawModel: QuranFontDrawModel
)
