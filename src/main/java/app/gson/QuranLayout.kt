/*
 * Lays out the code points of arabicPassageData, from firstIndex for length entries, into lines no
 * wider than lineWidth by summing advances from charWidths. layoutLines rewrites wrap and break
 * positions in the array to the markers 9 and 10, records every line start in lineBreaks and a
 * segment for each line end in lineSegments, and sets lineTotal. moveToLine then steps currentLine
 * through lineBreaks, so layoutLines must run before it.
 */
package app.gson

import app.arabic.layout.QuranJustifyDataModel
import app.search.model.SearchWordPosition
import app.text.arabic.LigatureCodes
import app.text.render.TextBounds
import helper.AppHelper

class QuranLayout {
    var margin: Int = 0
    var firstIndex: Int = 0
    var length: Int = 0
    lateinit var arabicPassageData: IntArray
    var charWidths = HashMap<Int,TextBounds?>()
    var pageIndex = 0
    var wordWidth = 0
    var columnCount = 0
    var lineWidth = 0
    var pageStart = 0
    var pageEnd = 0
    /** Arabic font height (DrawQuranViewModel.setQuranAndTranslateCharWidth). */
    var contentHeight = 0
    var currentLine = 0
    var lineTotal = 0
    var lineBreaks: ArrayList<Int>? = null
    var lineSegments: ArrayList<QuranJustifyDataModel>? = null
    var passageList: ArrayList<SearchWordPosition>? = null
    lateinit var quranTextUtil: AppHelper

    fun addSegment(pos: Int, len: Int, line: Int) {
        lineSegments!!.add(QuranJustifyDataModel(pos, len, line - 1))
    }

    fun addLineBreak(pos: Int) {
        lineBreaks!!.add(pos)
    }

    /**
     * Searches back from pos to index 1 for the nearest LigatureCodes code, keeping pos if none
     * matches; if the code after it is supported, moves on to the last supported code of that run,
     * e.g. ligature at 3, supported at 4 and 5, unsupported at 6 gives 5.
     */
    fun findWordStart(pos: Int): Int {
        var n = pos
        for (i in pos downTo 1) {
            if (LigatureCodes.codes.contains(arabicPassageData[i])) {
                n = i
                break
            }
        }
        if (AppHelper.isSupportedCode(arabicPassageData[n + 1])) {
            var i = n + 1
            while (true) {
                if (!AppHelper.isSupportedCode(arabicPassageData[i])) {
                    n = i - 1
                    break
                }
                i++
            }
        }
        return n
    }

    fun layoutLines() {
        var line = 0
        var segmentPos = 0
        lineSegments = null
        lineBreaks = ArrayList()
        lineSegments = ArrayList()
        val limit = firstIndex + length
        var lineRoom = lineWidth
        var currentBounds = charWidths[1600]
        // Falling back to 1 keeps the lineRoom / space divisions below from dividing by zero.
        var space = currentBounds!!.advance
        if (space == 0) {
            space = 1
        }
        addLineBreak(firstIndex)
        // This local shadows the wordWidth field, which layoutLines leaves unchanged.
        var wordWidth = 0
        var cp = 0
        // 9 marks a wrap point, 10 a hard line break
        for (position in firstIndex until limit) {
            cp = arabicPassageData[position]
            if (cp == 9 || cp == 10) {
                val shrinkabilityPortion = (lineRoom - wordWidth)
                if (shrinkabilityPortion < 0) {
                    line++
                    arabicPassageData[segmentPos] = 9
                    addLineBreak(segmentPos + 1)
                    addSegment(findWordStart(segmentPos), lineRoom / space, line)
                }
                line++
                arabicPassageData[position] = 10
                addLineBreak(position + 1)
                addSegment(0, 0, line)
                lineRoom = lineWidth
                segmentPos = position
                wordWidth = 0
            } else if (cp == 32) {
                currentBounds = charWidths[cp]
                var wordAdvance = wordWidth + currentBounds!!.advance
                var leftover = lineRoom - wordAdvance
                // A negative leftover means the word plus this space overflows, so the previous
                // space becomes a wrap marker and the next line restarts with the full width; with
                // lineWidth 100, lineRoom 30, word 25 and space 10, leftover is -5, then 100 - 35
                // = 65.
                if (leftover < 0) {
                    arabicPassageData[segmentPos] = 9
                    line++
                    addLineBreak(segmentPos + 1)
                    addSegment(
                        findWordStart(segmentPos),
                        lineRoom / space,
                        line
                    )
                    leftover = lineWidth - wordAdvance
                }
                segmentPos = position
                lineRoom = leftover
                wordWidth = 0
            } else if (!AppHelper.isSupportedCode(cp)) {
                currentBounds = charWidths[cp]
                wordWidth += currentBounds!!.advance
            }
        }

        val powerSlot = lineRoom - wordWidth
        if (powerSlot < 0) {
            arabicPassageData[segmentPos] = 9
            addLineBreak(segmentPos + 1)
            addSegment(
                findWordStart(segmentPos),
                lineRoom / space,
                line + 1
            )
        }
        val finalBreakPos = firstIndex + length
        addLineBreak(finalBreakPos)
        // lineBreaks holds both the first start and the closing limit, so a single unwrapped line
        // gives lineTotal 2, and a limit of 0 gives 0.
        val totalLines = if (limit > 0) lineBreaks!!.size else 0
        lineTotal = totalLines
    }

    /**
     * Although named line, the argument is compared to break positions, so it is a text position;
     * with breaks 0, 12, 30, 50, lineTotal 4, margin 1 and currentLine 0, position 35 moves
     * currentLine to 2.
     */
    fun moveToLine(line: Int) {
        val lineStart: Int = lineBreaks!![currentLine]
        if (line < lineStart) {
            for (x in currentLine - 1 downTo 0) {
                if (line >= lineBreaks!![x]) {
                    currentLine = x
                    break
                }
            }
        } else if (line > lineStart) {
            while (currentLine < lineTotal - margin) {
                if (line < lineBreaks!![currentLine + 1]) break
                currentLine++
            }
        }
    }
}
