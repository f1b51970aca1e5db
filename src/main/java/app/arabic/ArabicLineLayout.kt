/*
 * Lays out a page of Arabic text and, when useLineBreaks is set, its translation text, as a list
 * of drawable lines. resetState walks ayaArrayList and, for each entry, runs the Arabic layout in
 * layoutState and a greedy width-based line breaker over lineState.sureTranslateCharBytes. It
 * stores each entry's break indexes, justification segments and block heights as one
 * BlockShowTextModeInfo. createLines later turns each pair of consecutive break indexes into one
 * QuranItemAdapter, so resetState has to run before createLines. The translation breaker rewrites
 * tab and newline codes in sureTranslateCharBytes in place, and createLines reads that same array
 * back.
 */
package app.arabic

import app.animation.JozoHezbManager
import app.animation.PageLocator
import app.arabic.layout.BlockShowTextModeInfo
import app.arabic.layout.QuranFontDrawModel
import app.arabic.layout.QuranItemAdapter
import app.arabic.layout.QuranJustifyDataModel as TextJustifyInfo
import app.di.DependencyHolder
import app.font2.FontLoader
import app.gson.QuranLayout
import app.linebreak.LineBreaker
import app.search.model.SearchWordPosition
import app.text.arabic.TextType

/**
 * Page layout that breaks the Arabic text and, when enabled, the translation text into lines.
 */
class ArabicLineLayout(
    quranLayout: QuranLayout,
    renderer: DependencyHolder,
    lineLayout: LineBreaker,
    val pageLocator: PageLocator
) : PageLayoutBase(
    quranLayout,
    renderer,
    lineLayout
) {
    /**
     * Arabic and Translate quran textList repeated layouts (textList and justify shapes).
     */
    lateinit var blockShowTextModeInfoList: ArrayList<BlockShowTextModeInfo>

    /**
     * Rebuilds blockShowTextModeInfoList from scratch with one entry per element of ayaArrayList,
     * in the same order, so entries from an earlier call are dropped.
     */
    override fun resetState() {

        blockShowTextModeInfoList = ArrayList()
        val pageRange = ayaArrayList
        val len = pageRange.size

        var translateCharPosition: Int
        var numberOfLine: Int


        var sectionTextLineHeight: Int
        var translateTextLineHeight: Int
        var arabicCharIndexes: ArrayList<Int>
        var excessTranslateWidthList: ArrayList<TextJustifyInfo>
        var translateCharIndexes: ArrayList<Int>
        var arabicExcessTextWidthList: ArrayList<TextJustifyInfo>


        for (index in 0 until len) {
            val surahNo = pageRange[index].surah
            val ayahNo = pageRange[index].ayah - 1
            // The entry's Arabic range runs from surah up to ayah, end exclusive, so ayah - 1 is
            // its last char index; both ends go to FontLoader.replaceNewline before layout.
            FontLoader.replaceNewline(surahNo, sureArabicCharList)
            FontLoader.replaceNewline(ayahNo, sureArabicCharList)


            val position = pageRange[index].surah
            val size = pageRange[index].ayah - position


            // Worked example: surah 120 and ayah 180 give firstIndex 120 and length 60;
            // layoutLines then fills layoutState.lineBreaks and lineSegments for that range.
            layoutState.firstIndex = position
            layoutState.length = size
            layoutState.layoutLines()


            // The Arabic block height is the product of the two layoutState values set by
            // layoutLines.
            sectionTextLineHeight = layoutState.pageEnd * layoutState.lineTotal


            // Reset for each entry, so an entry laid out without translation reports a height of
            // zero.
            translateTextLineHeight = 0

            if (useLineBreaks) {
                FontLoader.replaceNewline(pageRange[index].hizb, sureTranslateCharList)
                FontLoader.replaceNewline(pageRange[index].line - 1, sureTranslateCharList)
                // The translation range runs from hizb up to line, end exclusive; its start is
                // stored in lineState.maxLineWidth and its length in lineState.spaceCount, which
                // the loop below reads back as its bounds.
                translateCharPosition = pageRange[index].hizb
                numberOfLine = pageRange[index].line - translateCharPosition

                lineState.maxLineWidth = translateCharPosition
                lineState.spaceCount = numberOfLine
                lineState.segments = null
                lineState.breakPositions = ArrayList()
                lineState.segments = ArrayList()


                // remainWidth is the width still free on the current line; currentCharWidth adds
                // up the word that is pending since the last space.
                val originalWidth = lineState.availableWidth
                val lineStartIndex = lineState.maxLineWidth
                val lineEndIndex = lineState.maxLineWidth + lineState.spaceCount
                var remainWidth = originalWidth
                val charCodes = lineState.sureTranslateCharBytes

                var currentCharWidth = 0

                // The range start is the first break, so each consecutive pair of break positions
                // bounds one line.
                lineState.addBreakPosition(lineState.maxLineWidth)
                // Index of the last space, or of the last line break when none followed it
                var spaceCharIndex = 0
                var lastSpaceHadExceeded: Int
                var exceedCount = 0
                var spaceCount = 0
                // Walks the translation range and stops early if the range passes the end of the
                // char array.
                for (characterIndex in lineStartIndex until lineEndIndex) {
                    if (characterIndex >= charCodes.size) {
                        break
                    }
                    val currentChar = charCodes[characterIndex]

                    when (currentChar) {
                        // A space ends the pending word; the word plus the space is tested against
                        // the free width.
                        32 -> {

                            currentCharWidth +=
                                lineState.getCharWidth(currentChar)

                            // Example: with 30 free and a word plus space of 25, it fits and 5
                            // remain; a next word plus space of 12 fails and breaks at the earlier
                            // space.
                            if (remainWidth - currentCharWidth >= 0) {
                                remainWidth -= currentCharWidth

                                spaceCount++

                                currentCharWidth = 0
                                spaceCharIndex = characterIndex

                            } else {
                                // The word does not fit: break the line at the previous space.
                                charCodes[spaceCharIndex] = 9

                                // exceedCount counts the lines closed so far; addSegment gets the
                                // closed line's space count, its leftover width and this running
                                // count.
                                exceedCount++
                                lastSpaceHadExceeded =
                                    spaceCharIndex + 1

                                lineState.addBreakPosition(lastSpaceHadExceeded)
                                lineState.addSegment(spaceCount, remainWidth, exceedCount)


                                // The new line already holds the overflowing word, so its width is
                                // taken off the full width.
                                remainWidth = originalWidth - currentCharWidth
                                spaceCharIndex = characterIndex
                                currentCharWidth = 0
                                spaceCount = 0

                            }


                        }

                        // A tab or newline forces a break. If the pending word overflowed, a break
                        // at the previous space comes first, then a break right after this char,
                        // which is rewritten to 10.
                        9, 10 -> {
                            if (remainWidth - currentCharWidth < 0) {


                                exceedCount++
                                charCodes[spaceCharIndex] = 9


                                lineState.addBreakPosition(spaceCharIndex + 1)
                                lineState.addSegment(spaceCount, remainWidth, exceedCount)

                            }



                            // Cleared before addSegment, so the segment for a line that ends at a
                            // hard break reports zero spaces.
                            spaceCount = 0

                            exceedCount++
                            charCodes[characterIndex] = 10


                            lineState.addBreakPosition(characterIndex + 1)
                            lineState.addSegment(spaceCount, remainWidth, exceedCount)


                            // After a hard break the next line starts empty with the full
                            // available width.
                            remainWidth = originalWidth
                            spaceCharIndex = characterIndex
                            currentCharWidth = 0

                        }

                        // Arabic diacritics take no width.
                        in 1611..1618 -> {}
                        else -> {

                            // Any other char adds its width to the pending word.
                            currentCharWidth += lineState.getCharWidth(currentChar)
                        }


                    }

                }

                // The last word has no space after it, so the overflow test runs once more after
                // the loop.
                if (remainWidth - currentCharWidth < 0) {

                    exceedCount++
                    charCodes[spaceCharIndex] = 9

                    lineState.addBreakPosition(spaceCharIndex + 1)
                    lineState.addSegment(spaceCount, remainWidth, exceedCount)

                }

                // The range end is the closing break, which gives the last line its end bound.
                lineState.addBreakPosition(lineState.maxLineWidth + lineState.spaceCount)


                // The block height multiplies the count of lines by defaultFontSize,
                // which layout() sets.
                val itemCount = if (lineEndIndex > 0) {
                    // The line count is one less than the count of breaks: breaks 40, 75, 110, 130
                    // give three lines. An empty range that starts at 0 gives zero.
                    lineState.breakPositions!!.size - 1
                } else {
                    0
                }


                // lineState.wordSpacing receives the translation line count.
                lineState.wordSpacing = itemCount
                translateTextLineHeight = itemCount * lineState.defaultFontSize

            }


            // The !! operators need layoutLines to have set lineBreaks and lineSegments; the
            // translation lists fall back to empty lists when lineState has none.
            arabicCharIndexes = layoutState.lineBreaks!!
            translateCharIndexes = lineState.breakPositions ?: ArrayList()
            arabicExcessTextWidthList = layoutState.lineSegments!!
            excessTranslateWidthList = lineState.segments ?: ArrayList()


            val info = BlockShowTextModeInfo(
                arabicTextBlockHeight = sectionTextLineHeight,
                translateTextBlockHeight = translateTextLineHeight,
                arabicStartCharIndexes = arabicCharIndexes,
                translateStartCharIndexes = translateCharIndexes,
                arabicJustifyChars = arabicExcessTextWidthList,
                translateJustifyChars = excessTranslateWidthList,
                ayeNumber = pageRange[index].juz,
                sureNumber = pageRange[index].page
            )


            blockShowTextModeInfoList.add(info)
        }
    }

    override fun onScroll(charIndex: Int) {
        for (aya in 0 until ayaArrayList.size) {
            if (charIndex >= ayaArrayList[aya].surah) {
                val ayahEnd = ayaArrayList[aya].ayah
            }
        }
    }

    override fun refreshLayout() {
    }

    override fun updateSelectionState() {
        textSource.getContentRepository()
            .findSegmentIndex(startIndex, lineHeight)
    }

    /**
     * Sets the per-line height used for the translation block: lineHeight 40 plus lineIndex 8
     * gives 48, so three translation lines make a block of 144.
     */
    override fun layout() {
        lineState.defaultFontSize = lineState.lineHeight + lineState.lineIndex
    }

    /**
     * Emits each entry's Arabic lines first, then its translation lines, in the order of
     * blockShowTextModeInfoList.
     */
    override fun createLines(): ArrayList<QuranItemAdapter> {

        val lines = ArrayList<QuranItemAdapter>()

        for (item in blockShowTextModeInfoList) {

            val pageArabicTextLines = item.arabicStartCharIndexes
            var lineIndex = 0
            for (arabicChar in pageArabicTextLines) {
                val pageArabicLineIndex = lineIndex++
                val pageArabicCharIndex = arabicChar

                // The last break index only closes the line before it, so it starts no line of its
                // own.
                if (pageArabicLineIndex == pageArabicTextLines.size - 1) {
                    break
                }

                val nextArabicLineCharIndex = pageArabicTextLines[lineIndex]

                // copyOfRange excludes its end, so the next line's first char is not copied into
                // this line.
                val lineData =
                    layoutState.arabicPassageData.copyOfRange(pageArabicCharIndex, nextArabicLineCharIndex)
                val list1 = ArrayList<Int>()
                lineData.toCollection(list1)
                val searchWordPositions = ArrayList<SearchWordPosition>()
                for (w in layoutState.passageList!!) {
                    val searchWord = w.begin
                    val end = w.end
                    // A search word is kept when its begin falls inside this line, end exclusive.
                    // Its positions are then made relative to the line start.
                    if (pageArabicCharIndex <= searchWord && searchWord < nextArabicLineCharIndex) {
                        searchWordPositions.add(
                            SearchWordPosition(
                                searchWord - pageArabicCharIndex,
                                end - pageArabicCharIndex
                            )
                        )
                    }
                }
                // The stretch position becomes relative to the line start, taken from the first
                // Arabic segment whose lineIndex matches; with no match, both stretch values are
                // 0.
                val quranFontDrawModel = QuranFontDrawModel(

                    searchWord = searchWordPositions,

                    baseLine = layoutState.pageStart,


                    textLineData = list1,

                    lineHeight = layoutState.pageIndex + layoutState.columnCount,
                    stretchPosition = item.arabicJustifyChars.firstOrNull { it.lineIndex == pageArabicLineIndex }
                        ?.let { it.charPosition - pageArabicCharIndex }
                        ?: 0,
                    stretchLength = item.arabicJustifyChars.firstOrNull { it.lineIndex == pageArabicLineIndex }?.stretchLength
                        ?: 0,
                    mainX = sectionOffset + lineCount,
                    sureNumber = item.sureNumber,
                    ayeNumber = item.ayeNumber,
                    pageNumber = run {
                        // If code 8222 occurs in the line, its absolute index is located in
                        // ayaArrayList and the row and column give the page number; otherwise the
                        // result is -1. Example: offset 5 in a line starting at 300 gives 305.
                        val index =
                            list1.indexOfFirst { it == 8222 } + pageArabicCharIndex
                        if (list1.indexOfFirst { it == 8222 } != -1) {
                            val start = PageLocator.locateByAye(
                                index,
                                ayaArrayList
                            )


                            JozoHezbManager.getInstance().getPageNumber(start.row, start.column)
                        } else -1
                    },
                    hezbNumber = run {
                        // The same lookup is done for code 186 and gives the hezb number through
                        // JozoHezbManager, or -1 when the code is absent.
                        val m =
                            list1.indexOfFirst { it == 186 } + pageArabicCharIndex
                        if (list1.indexOfFirst { it == 186 } != -1) {
                            val start = PageLocator.locateByAye(
                                m,
                                ayaArrayList
                            )

                            JozoHezbManager.getHezbNumber(start.row, start.column)
                        } else -1
                    }
                )


                lines += QuranItemAdapter(
                    textViewType = TextType.ARABIC_TEXT,
                    quranFontDrawModel = quranFontDrawModel
                )


            }



            // Translation lines are emitted only when useLineBreaks is set, just as resetState
            // computes them only then.
            if (useLineBreaks) {
                val pageTranslateTextLines = item.translateStartCharIndexes

                var secondLineIndex = 0
                for (translateChar in pageTranslateTextLines) {
                    val translateLineIndex = secondLineIndex++
                    val lineStartCharIndex = translateChar
                    if (translateLineIndex == pageTranslateTextLines.size - 1) {
                        break
                    }

                    val lineEndCharIndex = pageTranslateTextLines[secondLineIndex]


                    var translateTextJustifyInfo: TextJustifyInfo? =
                        item.translateJustifyChars.firstOrNull { it.lineIndex == translateLineIndex }


                    // The translation model splits stretchLength by charPosition into a quotient
                    // and a remainder: 23 and 5 give a stretchPosition of 4 and a stretchLength of
                    // 3. A missing segment or a charPosition of 0 gives 0 for both, which avoids
                    // division by zero.
                    val translateDrawingModel = QuranFontDrawModel(

                        isRtlContent = lineState.isWrapEnabled,

                        searchWord = null,

                        baseLine = lineState.tabWidth,


                        textLineData = lineState.sureTranslateCharBytes.copyOfRange(
                            lineStartCharIndex, lineEndCharIndex
                        ).toCollection(ArrayList()),

                        lineHeight = lineState.lineHeight,
                        stretchPosition = if (translateTextJustifyInfo == null || translateTextJustifyInfo.charPosition == 0) {
                            0
                        } else {
                            translateTextJustifyInfo.stretchLength / translateTextJustifyInfo.charPosition
                        },
                        stretchLength = if (translateTextJustifyInfo == null || translateTextJustifyInfo.charPosition == 0) {
                            0
                        } else {
                            translateTextJustifyInfo.stretchLength % translateTextJustifyInfo.charPosition
                        },
                        mainX = if (lineState.isWrapEnabled) {
                            // The lineCount offset is added only when isWrapEnabled is set; the
                            // same flag also sets isRtlContent.
                            sectionOffset + lineCount
                        } else {
                            sectionOffset
                        },
                        sureNumber = item.sureNumber,
                        ayeNumber = item.ayeNumber
                    )

                    lines += QuranItemAdapter(
                        textViewType = TextType.TRANSLATE_TEXT,
                        quranFontDrawModel = translateDrawingModel
                    )

                }

            }

        }

        return lines

    }

}
