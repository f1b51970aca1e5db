/*
 * Wraps translation text into lines for each page range and turns those lines into drawable row
 * adapters. buildBlocks must run first: for each entry of arabicInfos it greedily breaks the
 * characters between hizb and line into lines that fit the usable width. It records each line
 * start and each line's leftover width in the shared LayoutState, then snapshots them into
 * blockInfoList. buildTextLines then walks those snapshots, pairing each line start with the next
 * one. For each pair it cuts that line's characters, rebases search matches and splits the
 * leftover width into per-char and remainder stretch values for justification.
 */
package text.layout

import app.translate.BlockShowTextModeInfo
import app.translate.TranslateFontDrawModel
import app.translate.TranslateItemAdapter
import app.font2.FontLoader
import app.search.model.SearchWordPosition
import app.model.AyeModel
import app.storage2.TranslationRepository

class BlockLayout(
    repository: TranslationRepository,
    state: LayoutState
) : LayoutBase(repository, state) {

    /**
     * Must be filled by buildBlocks before buildTextLines reads it, or access throws.
     */
    lateinit var blockInfoList: ArrayList<BlockShowTextModeInfo>

    override fun resetTranslateState() {
        // Block heights in buildBlocks are currentHeight times the line count, so this sets the
        // per-line height used there.
        state.currentHeight = state.lineHeight
    }

    override fun locateSegment(i: Int) {
        for (index in arabicInfos.indices) {
            if (i >= arabicInfos[index].surah) {
                val ayah = arabicInfos[index].ayah
            }
        }
    }

    override fun applyRange() {
        val startIndex = rangeStart
        repository.getTextData().findSegmentIndex(startIndex, rangeEnd)
    }

    /**
     * Each line spans from one recorded start to the next. The last start of a block is only the
     * closing offset, so it yields no row.
     */
    override fun buildTextLines(): ArrayList<TranslateItemAdapter> {
        val itemList: ArrayList<TranslateItemAdapter> = ArrayList()
        for (i in blockInfoList) {
            for ((index, start) in i.translateStartCharIndexForEachLineOfBlock.withIndex()) {
                val end: Int = if (index != i.translateStartCharIndexForEachLineOfBlock.size - 1) {
                    i.translateStartCharIndexForEachLineOfBlock[index + 1]
                } else {
                    continue
                }

                val isRtlContent = state.isRtlContent
                val searchWords: ArrayList<SearchWordPosition> = ArrayList()
                // state.searchWords must be non-null here or this throws.
                for (item1 in state.searchWords!!) {
                    // A match must begin before end, which is the next line's start; positions
                    // are rebased so 0 is the line's first char.
                    if (item1.begin in start until end) searchWords.add(
                        SearchWordPosition(
                            item1.begin - start, item1.end - start
                        )
                    )
                }
                val baseLine = state.baseLine
                val charBytes = state.sureTranslateCharBytes
                // Only a valid start..end range inside the char array is copied. Any other range
                // gives an empty line rather than an exception.
                val textData: ArrayList<Int> =
                    if (start >= 0 && end >= 0 && start <= end && end <= charBytes.size) ArrayList(
                        charBytes.copyOfRange(
                            start, end
                        ).toList()
                    )
                    else arrayListOf()
                val lineHeight = state.lineHeight
                var stretchPosition = 0
                var stretchLength = 0
                // The leftover width is split over charPosition slots. For example, stretchLength
                // 10 with charPosition 3 gives a stretchPosition of 3 per slot and a remainder of
                // 1. A zero charPosition leaves both values at 0.
                i.translateJustifyCharsForEachLineInBlock.firstOrNull { it.lineIndex == index }
                    ?.let {
                        if (it.charPosition != 0) {
                            stretchPosition = it.stretchLength / it.charPosition
                        }
                    }
                i.translateJustifyCharsForEachLineInBlock.firstOrNull { it.lineIndex == index }
                    ?.let {
                        if (it.charPosition != 0) stretchLength = it.stretchLength.rem(it.charPosition)
                    }

                // RTL content starts lineSpacing further in from the base offset.
                val mainX = if (!isRtlContent) layoutBaseOffset else layoutBaseOffset + lineSpacing
                val lineAyeData = ArrayList<AyeModel>()
                val itemModel = TranslateFontDrawModel().apply {
                    this.isRtlContent = isRtlContent
                    this.searchWord = searchWords
                    this.baseLine = baseLine
                    this.textLineData = textData
                    this.lineHeight = lineHeight
                    this.stretchPosition = stretchPosition
                    this.stretchLength = stretchLength
                    this.mainX = mainX
                    this.sureNumber = i.sureNumber
                    this.ayeNumber = i.ayeNumber
                    this.lineAyeData = lineAyeData
                }

                val adapter = TranslateItemAdapter(itemModel)

                itemList.add(adapter)
            }
        }
        return itemList
    }

    override fun buildBlocks() {
        // Rebuilt from scratch, with one entry added per page range, even when the range yields no
        // lines.
        blockInfoList = ArrayList()
        for (index in arabicInfos.indices) {
            val currentArabicInfo = arabicInfos[index]
            // Called at the block's first char and at its last char before wrapping.
            FontLoader.replaceNewline(currentArabicInfo.hizb, translateCharList)
            FontLoader.replaceNewline(currentArabicInfo.line - 1, translateCharList)
            val charStart = currentArabicInfo.hizb
            val charCount = currentArabicInfo.line - charStart
            state.charStart = charStart
            state.charCount = charCount
            state.justifyData = null
            state.lineStarts = ArrayList()
            state.justifyData = ArrayList()
            // 24 is kept back from the width, with a floor of 1. For example, a width of 20 gives
            // 1.
            val textWidth = if (state.textWidth - 24 >= 1) state.textWidth - 24 else 1
            var currentLineStart = state.charStart
            var currentLineEnd = state.charStart + state.charCount
            val charList = state.sureTranslateCharBytes
            var lineCount = 0
            // An empty array or an invalid range skips wrapping, leaving lineCount at 0 and the
            // block height at 0.
            if (charList.isNotEmpty() && currentLineStart >= 0 && currentLineEnd > currentLineStart && currentLineStart < charList.size) {
                // Clamps the end to the array size.
                val safeEnd: Int = if (currentLineEnd > charList.size) charList.size else currentLineEnd
                state.addLineStart(currentLineStart)
                var lastLineBreakWordIndex = currentLineStart
                var lastWordIndex = -1
                var lineIndex = 0

                var currentLineWidth = 0
                var lastWordLength = 0
                var lastWordWidth = 0
                while (currentLineStart < safeEnd) {
                    when (val c = charList[currentLineStart]) {
                        // Tab or newline forces a break with no stretch points. The whole leftover
                        // width is recorded, and the next line begins after the break char.
                        9, 10 -> {
                            state.addBlock(0, textWidth - currentLineWidth, lineIndex)
                            lastLineBreakWordIndex = currentLineStart + 1
                            state.addLineStart(lastLineBreakWordIndex)
                            ++lineIndex
                            currentLineStart = lastLineBreakWordIndex
                        }

                        32 -> {
                            val width = (state.charMetrics?.get(c)?.advance ?: 0) + currentLineWidth
                            // A char is accepted past the width only when it is the line's first
                            // char, so every line holds at least one char and the loop always
                            // advances.
                            if (width <= textWidth || currentLineStart <= lastLineBreakWordIndex) {
                                // Counts the spaces accepted on this line, and remembers the last
                                // one with the line width at that point.
                                lastWordLength++
                                lastWordIndex = currentLineStart
                                currentLineStart++
                                currentLineWidth = width
                                lastWordWidth = currentLineWidth
                                continue
                            }
                            // An overflowing space starts the next line itself. It is then
                            // accepted there as that line's first char.
                            state.addBlock(lastWordLength, textWidth - currentLineWidth, lineIndex)
                            state.addLineStart(currentLineStart)
                            ++lineIndex
                            lastLineBreakWordIndex = currentLineStart
                        }

                        else -> {
                            // Arabic diacritics (U+064B..U+0652) take no width
                            val advance = if (c in 1611..1618) 0 else state.charMetrics?.get(c)?.advance ?: 0
                            val width = advance + currentLineWidth
                            if (width <= textWidth || currentLineStart <= lastLineBreakWordIndex) {
                                currentLineStart++
                                currentLineWidth = width
                                continue
                            }
                            // With textWidth 10, letters of advance 3 and a space of 2, "ab cd"
                            // reaches 8 after the space. 'c' would make 11, so the line breaks
                            // after the space with leftover 2, and the next line restarts at 'c'.
                            if (lastWordIndex >= lastLineBreakWordIndex) {
                                // break the line after its last space
                                state.addBlock(lastWordLength, textWidth - lastWordWidth, lineIndex)
                                state.addLineStart(++lastWordIndex)
                                ++lineIndex
                                lastLineBreakWordIndex = lastWordIndex
                            } else {
                                state.addBlock(0, textWidth - currentLineWidth, lineIndex)
                                state.addLineStart(currentLineStart)
                                ++lineIndex
                                lastLineBreakWordIndex = currentLineStart
                            }
                            currentLineStart = lastLineBreakWordIndex
                        }
                    }
                    // a new line starts here
                    lastWordIndex = -1
                    currentLineWidth = 0
                    lastWordLength = 0
                    lastWordWidth = 0
                }
                // The last line gets no stretch, so it is not justified.
                state.addBlock(0, 0, lineIndex)

                val blockEnd = state.charStart + state.charCount
                val lastLineStart: Int? = state.lineStarts?.lastOrNull()
                // Adds the closing offset unless a trailing break already recorded it, so
                // buildTextLines always has an end for the last line.
                if (lastLineStart == null || lastLineStart != blockEnd)
                    state.addLineStart(blockEnd)

                // Includes the closing offset entry. In the "ab cd" example, the starts are 0, 3
                // and 5, giving 3.
                lineCount = state.lineStarts?.size ?: 0
            }
            state.lineCount = lineCount

            // Copies the lists so the stored info does not share LayoutState's lists, which are
            // replaced for the next range.
            blockInfoList.add(
                BlockShowTextModeInfo(
                    state.currentHeight * state.lineCount,
                    ArrayList(state.lineStarts ?: emptyList()),
                    ArrayList(state.justifyData ?: emptyList()),
                    currentArabicInfo.juz,
                    currentArabicInfo.page
                )
            )
        }
    }
}
