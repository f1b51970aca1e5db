package app.model

/**
 * One aye's run of glyphs on a drawn line: the aye number and the inclusive range [start, end] of
 * the line's glyph indices that belong to it (see PageLayout, which splits a line at each aye mark).
 */
data class AyeModel(
    val ayeNumber: Int,
    val start: Int,
    val end: Int,
) {
    val ayeId: Int
        get() = ayeNumber
}
