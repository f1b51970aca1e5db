package app.linebreak

import app.arabic.layout.QuranJustifyDataModel
import app.di.DependencyHolder
import app.text.render.TextBounds
import com.google.gson.internal.AppGlobals
import kotlin.math.abs

class LineBreaker(dependencyHolder: DependencyHolder) {

    lateinit var sureTranslateCharBytes: IntArray
    var charInfoMap: HashMap<Int, TextBounds?>? = null

    var segments: ArrayList<QuranJustifyDataModel>? = null
    var breakPositions: ArrayList<Int>? = null

    var availableWidth = 0
    var maxLineWidth = 0
    var lineX = 0
    var lineIndex = 0
    var defaultFontSize = 14
    var lineHeight = 0
    var spaceCount = 0
    var wordSpacing = 0
    var tabWidth = 0
    var isWrapEnabled = false

    data class LineBreakResult(
        val position: Int,
        val spaceCount: Int,
        val remainingX: Int,
        val isExplicitEnter: Boolean
    )

    init {
        val colorSettings = dependencyHolder.settingsPref.color2
        AppGlobals.textColor = colorSettings

        val preferences = dependencyHolder.settingsPref.preferences
        val defaultErabColor = AppGlobals.erabColor
        AppGlobals.erabColor = preferences.getInt("ColorErab", defaultErabColor)
    }

    fun getCharWidth(charCode: Int): Int {
        return charInfoMap!![charCode]?.advance ?: 0
    }

    fun breakLine(
        start: Int,
        idealEnd: Int,
        buffSize: Int,
        currentLineIndex: Int,
    ): Int {
        if (start >= buffSize) return buffSize

        // Fast path: handle single character or immediate break case
        if (idealEnd <= start) {
            addSegment(0, availableWidth, currentLineIndex)
            return start
        }

        var currentX = availableWidth
        var currentSpaceCount = 0
        var lastValidBreak: LineBreakResult? = null
        var bestBreak: LineBreakResult? = null
        var minDistance = Int.MAX_VALUE

        var pos = start
        var charWidthSum = 0

        while (pos < buffSize) {
            val charCode = sureTranslateCharBytes[pos]

            // Early exit conditions
            if (charCode == '\n'.code || charCode == '\t'.code || charCode == 13) {
                val finalX = currentX - charWidthSum
                if (finalX >= 0) {
                    sureTranslateCharBytes[pos] = '\n'.code
                    addSegment(0, finalX, currentLineIndex)
                    return pos + 1
                }
                lastValidBreak?.let { breakPoint ->
                    sureTranslateCharBytes[breakPoint.position - 1] = '\t'.code
                    addSegment(breakPoint.spaceCount, breakPoint.remainingX, currentLineIndex)
                    return breakPoint.position
                }
                sureTranslateCharBytes[pos] = '\n'.code
                addSegment(0, 0, currentLineIndex)
                return pos + 1
            }

            val isSpace = charCode == ' '.code

            if (isSpace) {
                val spaceWidth = getCharWidth(charCode)
                val potentialWidth = charWidthSum + spaceWidth

                if (currentX - potentialWidth >= 0) {
                    currentSpaceCount++
                    val result =
                        LineBreakResult(pos + 1, currentSpaceCount, currentX - potentialWidth, false)
                    lastValidBreak = result

                    // Update best break based on position distance
                    val distance = kotlin.math.abs((pos + 1) - idealEnd)
                    if (distance < minDistance) {
                        minDistance = distance
                        bestBreak = result
                    }

                    // Continue until we pass ideal end
                    if (pos + 1 < idealEnd) {
                        currentX -= potentialWidth
                        charWidthSum = 0
                        pos++
                        continue
                    } else {
                        currentX -= potentialWidth
                        charWidthSum = 0
                    }
                }
                // Stop at the first space at or past the ideal end, or at a space that no longer fits
                break
            } else {
                if (charCode in 1611..1618) { // Arabic diacritics take no width
                    pos++
                    continue
                }
                charWidthSum += getCharWidth(charCode)

                // Early overflow check
                if (currentX - charWidthSum < 0 && lastValidBreak != null) {
                    break
                }
            }
            pos++
        }

        // Process final segment if needed
        var endBreak: LineBreakResult? = null
        if (pos >= buffSize) {
            val finalX = currentX - charWidthSum
            if (finalX >= 0 && (idealEnd >= buffSize || abs(buffSize - idealEnd) <= minDistance)) {
                endBreak = LineBreakResult(buffSize, currentSpaceCount, finalX, false)
            }
        }

        // Determine final break point
        val finalBreak = when {
            endBreak != null -> endBreak
            bestBreak != null && bestBreak.position <= (lastValidBreak?.position ?: buffSize) -> bestBreak
            lastValidBreak != null -> lastValidBreak
            else -> LineBreakResult(pos.coerceAtMost(buffSize).coerceAtLeast(start + 1), 0, 0, false)
        }

        // Apply justification
        if (!finalBreak.isExplicitEnter) {
            if (finalBreak.position > start && finalBreak.position <= buffSize) {
                if (sureTranslateCharBytes[finalBreak.position - 1] == ' '.code) {
                    sureTranslateCharBytes[finalBreak.position - 1] = '\t'.code
                }
            }

            if (finalBreak.spaceCount > 0) {
                val avgSpace = finalBreak.remainingX / finalBreak.spaceCount
                if (avgSpace <= 20) {
                    addSegment(finalBreak.spaceCount, finalBreak.remainingX, currentLineIndex)
                    return finalBreak.position
                }
            }
            addSegment(0, finalBreak.remainingX, currentLineIndex)
        }

        return finalBreak.position
    }

    /**
     * Adds a segment to the `segments` list.
     * Note: The list must be initialized before calling this method.
     * @param offset The number of spaces on the line.
     * @param width The remaining width of the line.
     * @param indexOffset The line index; it is stored minus one.
     */
    fun addSegment(offset: Int, width: Int, indexOffset: Int) {
        // The non-null assertion (!!) marks a programming error if
        // this is called before initialization.
        segments!!.add(QuranJustifyDataModel(offset, width, indexOffset - 1))
    }

    /**
     * Adds a position to the `breakPositions` list.
     * Note: The list must be initialized before calling this method.
     * @param position The position to add.
     */
    fun addBreakPosition(position: Int) {
        // Non-null assertion (!!) as described above.
        breakPositions!!.add(position)
    }
}
