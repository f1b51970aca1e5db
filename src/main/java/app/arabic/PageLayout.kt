/*
 * Builds the drawable lines of one page from the text and range table that the base class's load
 * leaves behind. createLines yields an Arabic item for each span between consecutive
 * layoutState.lineBreaks offsets and, when useLineBreaks is set, a translation item for each span
 * between consecutive lineState.breakPositions, interleaving them by index. Before that it trims
 * the break characters in the translation buffer, derives one split point per Arabic line and
 * passes those points to lineState.breakLine. Throughout, each PageRange maps an Arabic span
 * (surah to ayah) onto a translation span (hizb to line). load must run before createLines,
 * because the lateinit range list and the translation buffer are set there.
 */
package app.arabic

import app.animation.JozoHezbManager
import app.animation.PageLocator
import app.arabic.layout.QuranFontDrawModel
import app.arabic.layout.QuranItemAdapter
import app.arabic.layout.QuranJustifyDataModel
import app.di.DependencyHolder
import app.gson.QuranLayout
import app.layout.PageRange
import app.linebreak.LineBreaker
import app.model.AyeModel
import app.search.model.SearchWordPosition
import app.text.arabic.TextType

/**
 * Fills in the abstract steps of PageLayoutBase and writes every result back into the shared
 * layoutState and lineState objects.
 */
class PageLayout(
    layoutState: QuranLayout,
    textSource: DependencyHolder,
    lineState: LineBreaker,
    val layoutHelper: PageLocator,
) : PageLayoutBase(layoutState, textSource, lineState) {

    /**
     * Set by onScroll or updateSelectionState; refreshLayout moves layoutState back to this line.
     */
    var selectedIndex: Int = 0

    /**
     * Derives sizes from the current state. For example, with pageIndex 10 and columnCount 40 the
     * span is 50, pageStart becomes 20 plus wordWidth, and defaultFontSize becomes
     * lineState.lineHeight plus 50. pageEnd and defaultFontSize are later the divisors in
     * resetState and createLines, so this runs first.
     */
    override fun layout() {
        val lineGap = layoutState.pageIndex
        val arabicLineHeight = layoutState.columnCount
        val arabicLineSpan = lineGap + arabicLineHeight
        val translateLineHeight = lineState.lineHeight
        lineState.lineIndex = arabicLineSpan
        layoutState.pageStart = arabicLineHeight / 2 + layoutState.wordWidth
        layoutState.pageEnd = lineGap + translateLineHeight
        lineState.defaultFontSize = translateLineHeight + arabicLineSpan
    }

    override fun onScroll(page: Int) {
        selectedIndex = page
        layoutState.moveToLine(page)
    }

    /**
     * Takes the surah offset of the first segment whose page equals startIndex and whose juz
     * equals lineHeight. If no segment matches, the selection becomes 0.
     */
    override fun updateSelectionState() {
        var result = 0
        for (info in textSource.getContentRepository().layoutSegments) {
            if (info.page == startIndex && info.juz == lineHeight) {
                result = info.surah
                break
            }
        }
        selectedIndex = result
    }

    override fun createLines(): ArrayList<QuranItemAdapter> {
        if (useLineBreaks) {
            // The buffer is edited in place, so the space replacements below stay in
            // lineState.sureTranslateCharBytes.
            val arrSureTranslateCharBytes = checkNotNull(lineState.sureTranslateCharBytes)
            val breakIndexes = HashSet<Int>()

            // For each range that countLeadingBreaks accepts, the translation character at its
            // start is remembered when it is a tab, line feed or carriage return. That character
            // then survives the next pass.
            for (info in sureArabicAndTranslateInfoList) {
                val breaks = countLeadingBreaks(info)
                if (breaks > 0) {
                    val bytePos = info.hizb
                    if (bytePos >= 0 && bytePos < arrSureTranslateCharBytes.size) {
                        val b = arrSureTranslateCharBytes[bytePos]
                        if (b == 9 || b == 10 || b == 13) {
                            breakIndexes.add(bytePos)
                        }
                    }
                }
            }

            // Every other tab, line feed or carriage return becomes a space, so breaks remain only
            // at the starts of accepted ranges.
            for (i in arrSureTranslateCharBytes.indices) {
                if (!breakIndexes.contains(i)) {
                    val b = arrSureTranslateCharBytes[i]
                    if (b == 9 || b == 10 || b == 13) {
                        arrSureTranslateCharBytes[i] = ' '.code
                    }
                }
            }

            val splitPositions = ArrayList<Int>()
            // n Arabic break offsets bound n-1 lines. An empty list gives 0 and skips the split
            // loop.
            val length = if (layoutState.lineBreaks!!.isNotEmpty()) layoutState.lineBreaks!!.size - 1 else 0

            if (length != 0 && sureArabicAndTranslateInfoList.isNotEmpty()) {
                for (lineIndex in 0 until length) {
                    // A splittable line is split at the translation start of the range that begins
                    // where the line begins, moved past one leading break character. For example,
                    // hizb 120 with a line feed there gives 121.
                    if (isLineSplittable(lineIndex)) {
                        val startAye = layoutState.lineBreaks!![lineIndex]
                        var actualPos: Int? = null

                        for (info in sureArabicAndTranslateInfoList) {
                            if (info.surah == startAye) {
                                val textLength =
                                    checkNotNull(lineState.sureTranslateCharBytes).size
                                var bytePos = info.hizb
                                if (bytePos >= 0 && bytePos < textLength) {
                                    val b =
                                        checkNotNull(lineState.sureTranslateCharBytes)[bytePos]
                                    if (b == 10 || b == 9 || b == 13) {
                                        bytePos += 1
                                    }
                                }

                                // hizb + 1 can reach the buffer size, so the position is capped
                                // there.
                                actualPos = minOf(bytePos, textLength)
                                break
                            }
                        }

                        // If no range starts at this line, the next Arabic offset is used directly
                        // as a translation offset.
                        val finalPos = actualPos ?: layoutState.lineBreaks!![lineIndex + 1]

                        val calculatedStartPos = finalPos.coerceIn(
                            0,
                            checkNotNull(lineState.sureTranslateCharBytes).size
                        )
                        splitPositions.add(calculatedStartPos)
                    } else if (lineIndex == length - 1) {
                        splitPositions.add(checkNotNull(lineState.sureTranslateCharBytes).size)
                    } else {
                        // Other lines split where the next Arabic line starts, mapped to a
                        // translation offset. At or before the first range it maps to that range's
                        // start. Inside a range it is interpolated. In a gap it maps to the end of
                        // the last range ending at or before it. Past the last range it maps to
                        // that range's end.
                        val startAye = layoutState.lineBreaks!![lineIndex + 1]
                        var mainPos = 0
                        val info = if (sureArabicAndTranslateInfoList.isEmpty()) {
                            null
                        } else if (startAye <= sureArabicAndTranslateInfoList.first().surah) {
                            mainPos = sureArabicAndTranslateInfoList.first().hizb
                            null
                        } else if (startAye < sureArabicAndTranslateInfoList.last().ayah) {
                            var matchingInfo: PageRange? = null
                            for (curInfo in sureArabicAndTranslateInfoList) {
                                // A range contains the offset when surah <= startAye < ayah.
                                if (startAye >= curInfo.surah && startAye < curInfo.ayah) {
                                    matchingInfo = curInfo
                                    break
                                }
                            }
                            if (matchingInfo == null) {
                                // Falls back to the end of the last entry that ends at or before this position
                                mainPos = sureArabicAndTranslateInfoList.lastOrNull { it.ayah <= startAye }?.line
                                    ?: sureArabicAndTranslateInfoList.first().hizb
                            }
                            matchingInfo
                        } else {
                            mainPos = sureArabicAndTranslateInfoList.last().line
                            null
                        }

                        if (info != null) {
                            val skipChars = countLeadingBreaks(info)
                            val hasTranslationBreak: Boolean

                            val textLength =
                                checkNotNull(lineState.sureTranslateCharBytes).size
                            hasTranslationBreak = if (skipChars > 0 && info.hizb >= 0 && info.hizb < textLength) {
                                val ch = checkNotNull(lineState.sureTranslateCharBytes)[info.hizb]
                                ch == 10 || ch == 9 || ch == 13
                            } else {
                                false
                            }

                            val translationSkip = if (hasTranslationBreak) 1 else 0
                            // Leading heading characters and one translation break are skipped, so
                            // interpolation starts after them.
                            val adjustedSureStart = info.surah + skipChars
                            val adjustedStart = info.hizb + translationSkip

                            mainPos = if (startAye <= adjustedSureStart) {
                                adjustedStart
                            } else {
                                val totalAyas = info.ayah - adjustedSureStart
                                val totalPos = info.line - adjustedStart
                                // When the skipped characters reach the range end, the divisor
                                // would be zero or negative, so the adjusted start is used
                                // instead.
                                if (totalAyas <= 0) {
                                    adjustedStart
                                } else {
                                    val ratio: Double =
                                        (startAye - adjustedSureStart).toDouble() / totalAyas
                                    adjustedStart + (ratio * totalPos).toInt()
                                }
                            }
                        }

                        splitPositions.add(
                            mainPos.coerceIn(
                                0,
                                checkNotNull(lineState.sureTranslateCharBytes).size
                            )
                        )
                    }
                }
            }

            val dataSize = checkNotNull(lineState.sureTranslateCharBytes).size
            // maxLineWidth and spaceCount serve as the start and length of the text to break:
            // start 0 and the whole buffer.
            lineState.maxLineWidth = 0
            lineState.spaceCount = dataSize
            lineState.segments = null
            lineState.breakPositions = ArrayList<Int>()

            lineState.segments = ArrayList<QuranJustifyDataModel>()
            val startPos: Int = lineState.maxLineWidth
            val endPos = minOf(
                lineState.spaceCount + startPos,
                checkNotNull(lineState.sureTranslateCharBytes).size
            )

            // Recording the start first makes breakPositions hold line boundaries. k lines give
            // k+1 entries, which the item loop reads in pairs.
            lineState.addBreakPosition(startPos)

            var currentStart = startPos
            var lineNumber = 0
            // Each split point caps one breakLine call. The value it returns is both the next
            // line's start and a recorded boundary.
            for (pos in splitPositions) {
                lineNumber++
                currentStart = lineState.breakLine(
                    currentStart,
                    minOf(pos, endPos),
                    endPos,
                    lineNumber
                )
                lineState.addBreakPosition(currentStart)
            }
            // Any text left after the last split point is broken against endPos until the returned
            // start reaches it.
            while (currentStart < endPos) {
                lineNumber++
                currentStart = lineState.breakLine(currentStart, endPos, endPos, lineNumber)
                lineState.addBreakPosition(currentStart)
            }
            lineState.wordSpacing = if (endPos > 0) lineState.breakPositions!!.size else 0

            // For example, viewWidth 1080 and defaultFontSize 60 give 18. If wordSpacing is 12,
            // the value is capped to 12. An empty buffer gives 0.
            val cols = viewWidth / lineState.defaultFontSize
            lineState.lineX = if (cols == -1) 0 else cols

            if (checkNotNull(lineState.sureTranslateCharBytes).isEmpty()) {
                lineState.lineX = 0
            } else if (lineState.lineX > lineState.wordSpacing) {
                lineState.lineX = lineState.wordSpacing
            }

        }

        val items = ArrayList<QuranItemAdapter>()
        val arabicLines = if (layoutState.lineBreaks!!.isNotEmpty()) layoutState.lineBreaks!!.size - 1 else 0
        val translationLines =
            if (useLineBreaks && lineState.breakPositions != null && checkNotNull(lineState.breakPositions).isNotEmpty()) checkNotNull(
                lineState.breakPositions
            ).size - 1 else 0
        // Iterating to the larger count lets one kind of line run past the other. Each index adds
        // at most one item of each kind, Arabic first.
        val maxLines = maxOf(arabicLines, translationLines)

        for (i in 0 until maxLines) {
            if (i < arabicLines) {
                val startIdx: Int = layoutState.lineBreaks!!.getOrNull(i) ?: layoutState.lineBreaks!!.last()
                val endIdx: Int = layoutState.lineBreaks!!.getOrNull(i + 1) ?: layoutState.lineBreaks!!.last()

                val cell = PageLocator.locateByAye(startIdx, sureArabicAndTranslateInfoList)
                val arr = layoutState.arabicPassageData.copyOfRange(startIdx, endIdx)
                val al = ArrayList<Int>()
                arr.toCollection(al)
                var type = TextType.ARABIC_TEXT
                val sWPList = ArrayList<SearchWordPosition>()
                for (wrd in layoutState.passageList!!) {
                    // A match is kept when its start lies within the line, the start inclusive
                    // and the end exclusive. Offsets are made relative to the line start, and the end may run
                    // past the line.
                    if (startIdx <= wrd.begin && wrd.begin < endIdx) {
                        sWPList.add(SearchWordPosition(wrd.begin - startIdx, wrd.end - startIdx))
                    }
                }

                // baseLine comes from pageStart, set in layout. Stretch data comes from the
                // justify record for this line, with its position made relative to the line start.
                // Without a record both stretch values are 0.
                val baseLine = layoutState.pageStart
                val lineHeight = layoutState.pageIndex + layoutState.columnCount
                val stretchLength: Int = findLineRecord(i)?.stretchLength ?: 0
                val stretchPosition: Int = findLineRecord(i)?.let { it.charPosition - startIdx } ?: 0

                val mainX = sectionOffset + lineCount

                var pageNumber = -1
                var hezbNumber = -1
                val ayeList = ArrayList<AyeModel>()
                val sureNumber = cell.row
                val ayeNumber = cell.column

                // Finds the first value 8222 in the line. If found, its page offset is located and
                // replaced by JozoHezbManager's page number. Otherwise pageNumber stays -1.
                for ((iIx, itevalue) in al.withIndex()) {
                    if (itevalue == 8222) {
                        pageNumber = iIx
                        break
                    }
                }
                if (pageNumber != -1) {
                    val idx = pageNumber + startIdx
                    val cell = PageLocator.locateByAye(idx, sureArabicAndTranslateInfoList)
                    pageNumber = JozoHezbManager.getInstance()
                        .getPageNumber(cell.row, cell.column)
                }

                // The same lookup for value 186 gives the hezb number, or -1 when absent.
                for ((iIx, itevalue) in al.withIndex()) {
                    if (itevalue == 186) {
                        hezbNumber = iIx
                        break
                    }
                }
                if (hezbNumber != -1) {
                    val idx = hezbNumber + startIdx
                    val cell = PageLocator.locateByAye(idx, sureArabicAndTranslateInfoList)
                    hezbNumber = JozoHezbManager
                        .getHezbNumber(cell.row, cell.column)
                }


                // Cuts the line into aye segments with inclusive ends, numbered upward from
                // cell.column. Each ¶ before the last index closes a segment, and the last index
                // always closes one. For example, ten characters with ¶ at index 3 give (a, 0, 3)
                // and (a+1, 4, 9). An empty line gives none.
                var aye = cell.column
                var e = 0
                var h = 0
                for ((iIx, itevalue) in al.withIndex()) {
                    if (iIx == al.size - 1) {
                        ayeList.add(AyeModel(aye, e, iIx))
                    } else {
                        if (itevalue == 0xB6) {
                            ayeList.add(AyeModel(aye, e, iIx))
                            h = iIx
                            if (iIx < al.size - 1) {
                                e = h + 1
                            }
                            aye++
                        }
                    }
                }

                items.add(
                    QuranItemAdapter(
                        type,
                        QuranFontDrawModel(
                            searchWord = sWPList,
                            baseLine = baseLine,
                            textLineData = al,
                            lineHeight = lineHeight,
                            stretchPosition = stretchPosition,
                            stretchLength = stretchLength,
                            mainX = mainX,
                            sureNumber = sureNumber,
                            ayeNumber = ayeNumber,
                            pageNumber = pageNumber,
                            hezbNumber = hezbNumber,
                            startPositionInPageData = startIdx,
                            lineAyeData = ayeList


                        )
                    )
                )
            }

            if (useLineBreaks && i < translationLines) {
                val startIdx: Int = lineState.breakPositions?.let {
                    it.getOrNull(i) ?: it.last()
                } ?: 0

                val endIdx: Int = lineState.breakPositions?.let {
                    it.getOrNull(i + 1) ?: it.last()
                } ?: 0

                // The translation start offset is located through the ranges' translation side.
                val cell = PageLocator.locateByPage(startIdx, sureArabicAndTranslateInfoList)

                var type = TextType.TRANSLATE_TEXT
                // load sets isWrapEnabled to the inverse of hasTranslation. It is passed on as
                // isRtlContent.
                val wrap = lineState.isWrapEnabled
                val baseLine = lineState.tabWidth
                val lineHeight = lineState.lineHeight
                // When the Arabic line at the same index is splittable, this translation item
                // stays empty: it has no characters, no aye ranges and zero stretch.
                val isSingleLine = isLineSplittable(i)

                val al = ArrayList<Int>()

                if (!isSingleLine) {
                    val arr = checkNotNull(lineState.sureTranslateCharBytes).copyOfRange(
                        startIdx,
                        endIdx
                    )
                    arr.toCollection(al)
                }


                val aj = ArrayList<AyeModel>()

                if (!isSingleLine && startIdx < endIdx) {
                    for (sureInfo in sureArabicAndTranslateInfoList) {
                        if (sureInfo.hizb >= endIdx || sureInfo.line <= startIdx) continue

                        val s = maxOf(0, sureInfo.hizb - startIdx)
                        val e = minOf(endIdx - startIdx, sureInfo.line - startIdx)


                        aj.add(AyeModel(sureInfo.juz, s, e))
                    }
                }

                // The record's stretchLength is split by charPosition into a quotient and a
                // remainder. For example, 23 and 5 give 4 and 3. A zero divisor gives 0 for both.
                val stretchPosition: Int = if (isSingleLine) 0 else findTranslationRecord(i)?.let {
                    if (it.charPosition == 0) 0 else it.stretchLength / it.charPosition
                } ?: 0

                val stretchLength: Int = if (isSingleLine) 0 else findTranslationRecord(i)?.let {
                    if (it.charPosition == 0) 0 else it.stretchLength % it.charPosition
                } ?: 0

                val mainX = if (!lineState.isWrapEnabled) {
                    sectionOffset
                } else {
                    sectionOffset + lineCount
                }

                val sureNumber = cell.row
                val ayeNumber = cell.column
                items.add(
                    QuranItemAdapter(
                        type,
                        QuranFontDrawModel(
                            isRtlContent = wrap,
                            searchWord = null,
                            baseLine = baseLine,
                            textLineData = al,
                            lineHeight = lineHeight,
                            stretchPosition = stretchPosition,
                            stretchLength = stretchLength,
                            mainX = mainX,
                            sureNumber = sureNumber,
                            ayeNumber = ayeNumber,
                            startPositionInPageData = startIdx,
                            lineAyeData = aj
                        )
                    )
                )
            }
        }

        return items
    }

    /**
     * Lays out the whole Arabic text. margin is viewWidth divided by pageEnd, capped at lineTotal,
     * and 0 for empty text. pageEnd comes from layout.
     */
    override fun resetState() {
        val totalLen = layoutState.arabicPassageData.size
        layoutState.firstIndex = 0
        layoutState.length = totalLen
        layoutState.layoutLines()
        val cols = viewWidth / layoutState.pageEnd
        layoutState.margin = if (cols == -1) 0 else cols
        layoutState.currentLine = 0

        if (layoutState.arabicPassageData.isEmpty()) {
            layoutState.margin = 0
        } else if (layoutState.margin > layoutState.lineTotal) {
            layoutState.margin = layoutState.lineTotal
        }
    }

    override fun refreshLayout() {
        layoutState.moveToLine(selectedIndex)
    }

    /**
     * Returns the first Arabic justify record for line i, or null. The !! throws if lineSegments
     * is null.
     */
    fun findLineRecord(i: Int): QuranJustifyDataModel? {
        return layoutState.lineSegments!!.firstOrNull { it.lineIndex == i }
    }

    /**
     * Reads the segments list that createLines rebuilds for the translation lines.
     */
    fun findTranslationRecord(i: Int): QuranJustifyDataModel? {
        return lineState.segments!!.firstOrNull { it.lineIndex == i }
    }

    /**
     * Counts the characters from the start of the entry up to and including the first break
     * character (\n or \t), or returns 0 when an Aya marker (¶) comes first.
     * Only entries with juz 0, or juz 1 on pages 1 and 9, are checked.
     */
    fun countLeadingBreaks(info: PageRange): Int {
        if (info.juz == 1 && info.page != 1 && info.page != 9) return 0
        if (info.juz !in 0..1) return 0

        val passage = layoutState.arabicPassageData
        // Scan from start of surah
        for (i in info.surah until minOf(info.ayah, passage.size)) {
            if (passage[i] == 0xB6) return 0 // Hit ¶ before any break char
            if (passage[i] == '\n'.code || passage[i] == '\t'.code) {
                return i - info.surah + 1 // Count includes this break
            }
        }
        return 0
    }

    /**
     * True only when the Arabic line starts exactly at an accepted range and ends inside it, its
     * last character is a line feed or tab, and it contains no ¶. An index without two boundaries
     * returns false.
     */
    fun isLineSplittable(lineIndex: Int): Boolean {
        val startIdx = layoutState.lineBreaks!!.getOrNull(lineIndex) ?: return false
        val endIdx = layoutState.lineBreaks!!.getOrNull(lineIndex + 1) ?: return false

        if (endIdx <= startIdx) return false

        val sureInfo = sureArabicAndTranslateInfoList.firstOrNull { it.surah == startIdx } ?: return false

        // Only entries with juz 0, or juz 1 on pages 1 and 9
        if (sureInfo.juz != 0 && (sureInfo.juz != 1 || (sureInfo.page != 1 && sureInfo.page != 9))) return false

        if (endIdx >= sureInfo.ayah) return false

        val chars = layoutState.arabicPassageData
        // Guards the read of chars[endIdx - 1] below.
        if (endIdx > chars.size) return false

        val lastChar = chars[endIdx - 1]
        return (lastChar == '\n'.code || lastChar == '\t'.code) &&
                !(startIdx until endIdx).any { chars[it] == 0xB6 } // No '¶' inside the line
    }
}
