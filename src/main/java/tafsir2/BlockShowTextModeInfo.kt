/*
 * Mutable holder for one tafsir text block's height, per-line start char indexes, justification
 * spans, ayeNumber and sureNumber.
 */
package tafsir2

data class BlockShowTextModeInfo(
    var tafsirTextBlockHeight: Int = 0,
    var tafsirStartCharIndexForEachLineOfBlock: ArrayList<Int> = ArrayList(),
    var tafsirJustifyCharsForEachLineInBlock: ArrayList<SpanInfo> = ArrayList(),
    var ayeNumber: Int = 0,
    var sureNumber : Int = 0
)
