/*
 * Wraps the tafsir text loaded by prepareTafsirData into lines and turns each line into a drawable
 * row. buildBlockInfos runs first: for each PageRange it wraps the shared char array greedily at
 * spaces against state.lineWidth. It marks wrap points with tab and hard breaks with newline in
 * place, and stores each block's line starts, spacing spans, height, sura and aye. buildTextBlocks
 * then walks each block's consecutive line-start pairs, slices the chars, shifts search hits to
 * line-relative positions, and derives per-space stretch from the line's span.
 */
package tafsir

import app.di4.ComponentProvider
import app.model.AyeModel
import app.font2.FontLoader
import app.search.model.SearchWordPosition
import tafsir2.BlockShowTextModeInfo
import tafsir2.SpanInfo
import tafsir2.TafsirFontDrawModel
import tafsir2.TafsirItemAdapter
import math.MathUtils2

class TafsirTextMode(
    provider: ComponentProvider,
    state: TafsirState
) : TafsirBase(
    provider,
    state
) {

    /**
     * Holds one entry per PageRange, filled by buildBlockInfos. It is lateinit, so buildTextBlocks
     * throws if called first.
     */
    lateinit var blockShowTextModeInfoList: ArrayList<BlockShowTextModeInfo>

    override fun resetCursor() {
        state.lineHeight = state.surahIndex
    }

    override fun locateSegment(segment: Int) {
        var sureNumberTemp: Int
        for (pageIndex in sureTafsirInfoList.indices) if (segment >= sureTafsirInfoList[pageIndex].surah) sureNumberTemp =
            sureTafsirInfoList[pageIndex].ayah
    }

    override fun findSureIndex() {
        val sure: Int = sureNumber
        val verse: Int = verseNumber
        val dataTafsir = provider.tafsirContent.dataTafsir
        for (i in dataTafsir.indices) {
            if (dataTafsir[i].page == sure && dataTafsir[i].juz == verse) {
                return
            }
        }
    }

    /**
     * Produces one adapter per line, in block order. A block with k recorded line starts yields
     * k-1 rows.
     */
    override fun buildTextBlocks(): ArrayList<TafsirItemAdapter> {
        val tafsirDataBlockList: ArrayList<TafsirItemAdapter> = ArrayList()
        for (tafsirBlock in blockShowTextModeInfoList) {
            val allBlockCharIndexForEachLine =
                tafsirBlock.tafsirStartCharIndexForEachLineOfBlock
            var indexLineInBlock = 0
            for (blockStartCharIndex in allBlockCharIndexForEachLine) {
                val lineInBlock = indexLineInBlock++
                if (lineInBlock < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                // The final entry only closes the previous line, so the loop stops before using it
                // as a start.
                if (indexLineInBlock == allBlockCharIndexForEachLine.size) {
                    break
                }
                val nextLineFirstCharIndexInBlock: Int =
                    allBlockCharIndexForEachLine[indexLineInBlock]
                val searchWordPositions: ArrayList<SearchWordPosition> =
                    ArrayList()
                val highLightList =
                    state.highlights
                // highlights must be set before this runs. Only hits whose begin lies on this line
                // are kept, and an end past the line is not clipped.
                for (wordPosition in highLightList!!) {
                    val currWordStart: Int = wordPosition.begin
                    // The upper bound is exclusive, so a word starting exactly at the next line
                    // start belongs to that next line only. Positions become line-relative: begin 15 on a
                    // line starting at 12 gives 3.
                    if (blockStartCharIndex <= currWordStart
                        && currWordStart < nextLineFirstCharIndexInBlock
                    ) {
                        val currWordEnd: Int = wordPosition.end
                        searchWordPositions.add(
                            SearchWordPosition(
                                currWordStart - blockStartCharIndex,
                                currWordEnd - blockStartCharIndex
                            )
                        )
                    }
                }
                val lineHeight: Int = state.baseLine
                val sureCharBytes: IntArray =
                    state.getCharBytes()
                // Both bounds are clamped to the char array, so a start of 5 and next start of 12
                // over 10 chars copies indices 5 to 9.
                val lineStartIndexInLin =
                    MathUtils2.coerceIn(blockStartCharIndex, 0, sureCharBytes.size)
                val lineTotalCharCount = MathUtils2.coerceIn(
                    nextLineFirstCharIndexInBlock, 0, sureCharBytes.size
                )
                val currentLinePageData: ArrayList<Int> =
                    ArrayList()
                // Equal or reversed bounds after clamping leave the row text empty instead of
                // throwing from copyOfRange.
                if (lineStartIndexInLin < lineTotalCharCount) {
                    state.getCharBytes().copyOfRange(
                            lineStartIndexInLin,
                            lineTotalCharCount
                        ).toCollection(
                        currentLinePageData
                    )
                }
                val sajakeMod: Int = state.surahIndex
                val fontJustifyInfos: ArrayList<SpanInfo> =
                    tafsirBlock.tafsirJustifyCharsForEachLineInBlock
                var justifyInfoInCurrentLine: SpanInfo? = null

                for (info in fontJustifyInfos) {
                    if (info!!.lineIndex == lineInBlock) {
                        justifyInfoInCurrentLine = info
                        break
                    }
                }
                // The first span matching this line supplies the stretch, and a line without one
                // gets 0. Free width is spread evenly over the spaces with the remainder kept
                // apart: 31 over 2 spaces gives 15 each and 1 left over. Zero spaces gives 0 for
                // both.
                val sh = if (justifyInfoInCurrentLine != null && justifyInfoInCurrentLine.spaceCount != 0) justifyInfoInCurrentLine.freeWidth / justifyInfoInCurrentLine.spaceCount else 0
                var justifyInfoStretchMode: SpanInfo? = null
                for (info in fontJustifyInfos) {
                    if (info!!.lineIndex == lineInBlock) {
                        justifyInfoStretchMode = info
                        break
                    }
                }
                val dong =
                    if (justifyInfoStretchMode != null && justifyInfoStretchMode.spaceCount != 0) justifyInfoStretchMode.freeWidth % justifyInfoStretchMode.spaceCount else 0
                val mainX: Int = baseOffset + offset
                val ayeIndexInPage: ArrayList<AyeModel> =
                    ArrayList()
                val fontDrawerModel = TafsirFontDrawModel(ArrayList(), 0, ArrayList(), 0, 0, 0, 0, 0, 0, startPositionInPageData = 0, lineAyeData = ArrayList())
                fontDrawerModel.searchWord = searchWordPositions
                fontDrawerModel.baseLine = lineHeight
                fontDrawerModel.textLineData = currentLinePageData
                fontDrawerModel.lineHeight = sajakeMod
                fontDrawerModel.stretchPosition = sh
                fontDrawerModel.stretchLength = dong
                fontDrawerModel.mainX = mainX
                fontDrawerModel.sureNumber = tafsirBlock.sureNumber
                fontDrawerModel.ayeNumber = tafsirBlock.ayeNumber
                // This is the absolute index of the line's first char, the origin that made the
                // highlight positions line-relative.
                fontDrawerModel.startPositionInPageData = blockStartCharIndex
                fontDrawerModel.lineAyeData = ayeIndexInPage
                val adapterItem =
                    TafsirItemAdapter(fontDrawerModel)
                tafsirDataBlockList.add(adapterItem)
            }
        }
        return tafsirDataBlockList
    }

    /**
     * Must run after prepareTafsirData and after lineWidth, charWidths and lineHeight are set in
     * state. It rewrites the shared char array in place, so a second run sees the tabs it inserted
     * as breaks.
     */
    override fun buildBlockInfos() {
        blockShowTextModeInfoList = ArrayList()
        for (i in sureTafsirInfoList.indices) {
            val pageInfo =
                sureTafsirInfoList[i]
            val sureCharBytes = sureTafsirCharList
            val placeHolderHizb: Int = pageInfo.hizb
            // line is the exclusive end of the range, so line - 1 is the line feed that
            // prepareTafsirData appends after the text.
            val placeHolderLine: Int = pageInfo.line - 1
            FontLoader.replaceNewline(placeHolderHizb, sureCharBytes)
            FontLoader.replaceNewline(placeHolderLine, sureCharBytes)
            val startIndex: Int = pageInfo.hizb
            val length: Int = pageInfo.line - startIndex
            state.startIndex = startIndex
            state.length = length
            // Fresh lists per block are needed because each BlockShowTextModeInfo keeps references
            // to them. Reusing one list would give every block the last block's breaks.
            state.lineSpans = null
            state.lineBreaks = ArrayList()
            state.lineSpans = ArrayList()
            val max = state.lineWidth
            val start = state.startIndex
            val end = start + state.length
            val chars = state.getCharBytes()
            var width = 0
            // penX is the width still free on the current line, counting down from lineWidth.
            // lineStart is the last space seen, initially the range start, and marks where a wrap
            // would go.
            var penX = max
            var lineIndex = 0
            var spaceCount = 0
            var lineStart = start
            // The range start is recorded as the first break, so the breaks pair up into line
            // start and end bounds.
            state.addLineBreak(state.startIndex)
            // Wrap at spaces: a tab marks a wrapped line, a newline a hard break.
            for (i in start until minOf(chars.size, end)) {
                val ch = chars[i]
                if (ch == 9 || ch == 10) {
                    // If the word before this break overflows, the line is first wrapped at the
                    // last space, and then the hard break ends the following line.
                    if (penX - width < 0) {
                        lineIndex++
                        chars[lineStart] = 9
                        state.addLineBreak(++lineStart)
                        state.addLineSpan(spaceCount, penX, lineIndex)
                    }
                    lineIndex++
                    chars[i] = 10
                    state.addLineBreak(i + 1)
                    // Passes 0 where wrapped lines pass their space count.
                    state.addLineSpan(0, penX, lineIndex)
                    spaceCount = 0
                    width = 0
                    penX = max
                    lineStart = i
                    continue
                }
                if (ch == 32) {
                    // A space costs its own advance plus the width of the word just ended. For
                    // example, take lineWidth 100, space 5 and three 30-wide words: the first two
                    // spaces leave penX 65 and 30, and the third gives -5. The line then wraps at
                    // the second space, recording spaceCount 2 and penX 30, and the next line
                    // starts at penX 65.
                    val wordWidth = (state.charWidths!![ch]?.advance ?: 0) + width
                    val newPenX = penX - wordWidth
                    if (newPenX < 0) {
                        // The earlier space is overwritten with a tab, and the next line starts
                        // just after it.
                        chars[lineStart] = 9
                        lineIndex++
                        state.addLineBreak(++lineStart)
                        state.addLineSpan(spaceCount, penX, lineIndex)
                        penX = max - wordWidth
                        lineStart = i
                        spaceCount = 0
                    } else {
                        lineStart = i
                        spaceCount++
                        penX = newPenX
                    }
                    width = 0
                } else {
                    // Arabic diacritics take no width
                    if (ch in 1611..1618) continue
                    width += state.charWidths!![ch]?.advance ?: 0
                }
            }
            // A final word that does not fit is also wrapped at the last space, since the range
            // end has no space or newline to trigger the check.
            if (penX - width < 0) {
                chars[lineStart] = 9
                state.addLineBreak(++lineStart)
                lineIndex++
                state.addLineSpan(spaceCount, penX, lineIndex)
            }
            state.addLineBreak(state.startIndex + state.length)
            // totalLines is one less than the recorded breaks, since the start and end bounds pair
            // up into lines; end <= 0 gives height 0.
            val totalLines: Int = if (end > 0) state.lineBreaks!!.size - 1 else 0
            val allBlockTextHeight: Int = totalLines * state.lineHeight
            val allBlockCharsIndex: ArrayList<Int> =
                state.lineBreaks ?: ArrayList<Int>()
            val allFontJustifyInfos: ArrayList<SpanInfo> =
                state.lineSpans ?: ArrayList<SpanInfo>()
            // The range's sura and aye were stored in the page and juz fields by
            // prepareTafsirData.
            val indexAye = sureTafsirInfoList[i].juz
            val indexSure = sureTafsirInfoList[i].page
            val blockParams =
                BlockShowTextModeInfo(0)
            blockParams.tafsirTextBlockHeight = allBlockTextHeight
            blockParams.tafsirStartCharIndexForEachLineOfBlock = allBlockCharsIndex
            blockParams.tafsirJustifyCharsForEachLineInBlock = allFontJustifyInfos
            blockParams.ayeNumber = indexAye
            blockParams.sureNumber = indexSure
            blockShowTextModeInfoList.add(blockParams)
        }
    }
}
