package tafsir2

/**
 * Justify data of one wrapped tafsir line (TafsirState.addLineSpan): how many spaces the line has,
 * the free width left at its end, and the line's index in its block. TafsirTextMode spreads
 * freeWidth over the spaces.
 */
data class SpanInfo(
    val spaceCount: Int,
    val freeWidth: Int,
    val lineIndex: Int,
)
