package app.geometry

/** A pixel shift (x, y) applied to a glyph drawn over a selected glyph (TranslateTextDrawer). */
data class Offset(
    val x: Int,
    val y: Int,
)
