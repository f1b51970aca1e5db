/*
 * Draws one line of tafsir text in a view exactly one line high. The drawing has two layers: an
 * optional selection highlight with drag handles, then each character drawn through a shared
 * TafsirFontView helper. setFontFontDrawModel must run before the view is measured or drawn,
 * because onMeasure reads lineHeight and onDraw reads all three lateinit fields. Selection arrives
 * through setLineSelected or setLineSelectionRange, which store a LineSelectionRange and
 * invalidate only when it changes. On each draw the helper's cursor state is reset, and
 * fillLineInfos then walks the character codes while moving x leftward, drawing each one and
 * appending its position to the helper's drawnLineInfos.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.view.tafsir

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.tafsir.selection.LineSelectionRange
import com.bumptech.glide.FragmentHelper
import math.MathUtils2
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirFontDrawModel
import tafsir2.TafsirLineInfo
import tafsirfont.TafsirFontView
import app.telralor.data.HistoryDatabaseHelper.Companion.layoutGlyphs
import kotlin.math.max
import kotlin.math.min

internal class TafsirTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val highlightPaint: Paint = Paint()
    private val handlePaint: Paint = Paint()
    internal lateinit var tafsirTextAdapterModel: TafsirAdapterModel
    internal lateinit var tafsirFontDrawModel: TafsirFontDrawModel
    internal lateinit var tafsirFontView: TafsirFontView
    internal var viewWidth = 0
    /**
     * A null value means no highlight or handles are drawn; the text itself is still drawn.
     */
    private var lineSelectionRange: LineSelectionRange? = null

    init {
        highlightPaint.isAntiAlias = false
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = 0x661976d2
        handlePaint.isAntiAlias = true
        handlePaint.style = Paint.Style.FILL
        handlePaint.setColor(0xff1976d2.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val range = lineSelectionRange
        // The selection layer needs both models initialized and a non-empty line; if any check
        // fails, it is skipped and drawing goes straight to the text.
        if (range != null && this::tafsirFontDrawModel.isInitialized && this::tafsirTextAdapterModel.isInitialized && !tafsirFontDrawModel.textLineData.isEmpty()) {
            val glyphs = layoutGlyphs(tafsirFontDrawModel, tafsirTextAdapterModel.hashtable, tafsirTextAdapterModel.paint)
            if (!glyphs.isEmpty()) {
                // Both ends are clamped into the glyph list, so a range past the line end still
                // highlights up to the last glyph. For example, endCharIndex 40 on 30 glyphs
                // becomes 29.
                val startCharIndex = MathUtils2.clamp(range.startCharIndex, 0, glyphs.size - 1)
                val endCharIndex = MathUtils2.clamp(range.endCharIndex, 0, glyphs.size - 1)
                // The highlight runs from the start glyph's right edge to the end glyph's left
                // edge, and min/max keep the rectangle ordered either way. For example, a start
                // rightX of 300 and an end leftX of 120 fill 120..300 over the full view height.
                val leftX = min(glyphs[startCharIndex].rightX, glyphs[endCharIndex].leftX)
                val rightX = max(glyphs[startCharIndex].rightX, glyphs[endCharIndex].leftX)
                canvas.drawRect(leftX, 0f, rightX, height.toFloat(), highlightPaint)
                // The start handle is a 5px bar centred on the right edge with a knob a quarter of
                // the way down. The end handle below sits on the left edge with its knob three
                // quarters down, so the two knobs never overlap.
                if (range.isStartOfTotalSelection) {
                    canvas.drawRoundRect(
                        (rightX - 2.5f),
                        0f,
                        (rightX + 2.5f),
                        height.toFloat(),
                        2.5f,
                        2.5f,
                        handlePaint
                    )
                    canvas.drawCircle(rightX, (height * 0.25f), 11f, handlePaint)
                }
                if (range.isEndOfTotalSelection) {
                    canvas.drawRoundRect(
                        (leftX - 2.5f),
                        0f,
                        (leftX + 2.5f),
                        height.toFloat(),
                        2.5f,
                        2.5f,
                        handlePaint
                    )
                    canvas.drawCircle(leftX, (height * 0.75f), 11f, handlePaint)
                }
            }
        }
        // The shared helper is rewired and its cursor and last-character markers are reset on
        // every draw, so no values from a previously drawn line carry over. The canvas must be
        // assigned before fillLineInfos draws anything.
        tafsirFontView.tafsirFontDataModel = tafsirFontDrawModel
        tafsirFontView.viewWidth = viewWidth
        tafsirFontView.tafsirTextAdapterModel = tafsirTextAdapterModel
        tafsirFontView.canvas = canvas
        tafsirFontView.lastCharCode = -1
        tafsirFontView.lastCharIndex = -1
        tafsirFontView.currentX = 0
        tafsirFontView.currentY = 0
        fillLineInfos(
            tafsirFontView
        )
    }

    // رسم کاراکترهای خط و ثبت موقعیت هر کاراکتر
    private fun fillLineInfos(tafsirFontView: TafsirFontView) {
        val line = tafsirFontView
        // x starts at mainX and only ever decreases. stretchLength is a per-draw budget of extra
        // one-pixel gaps.
        var x = line.tafsirFontDataModel.mainX
        var stretchLength = line.tafsirFontDataModel.stretchLength
        line.layoutAt(x)
        var characterIndex = 0
        for (characterCode in line.tafsirFontDataModel.textLineData) {
            val lineNumber = characterIndex
            characterIndex++
            when (characterCode) {
                // This code is skipped entirely: nothing is drawn and x does not move.
                8204 -> {}
                // Of these four codes, only 32 moves the pen, by its own width plus
                // stretchPosition, plus one pixel while stretchLength lasts. For example, with
                // width 6, stretchPosition 4 and stretchLength 2, the first three such codes shift
                // x by 11, 11, then 10.
                9, 10, 13, 32 -> {
                    if (characterCode == 32) {
                        x -= line.charMetrics(characterCode).width
                        x -= line.tafsirFontDataModel.stretchPosition
                        if (stretchLength > 0) {
                            x--
                            stretchLength--
                        }
                        line.layoutAt(x)
                    }
                }

                in 1611..1618 -> {
                    // These codes are drawn at the current x without advancing it, and
                    // lastCharCode and lastCharIndex stay unchanged, so they land over the
                    // position of the preceding character.
                    line.layoutAt(x)
                    line.drawCharacter(characterCode, true)
                }

                else -> {
                    val charMetrics = line.charMetrics(characterCode).width
                    // Every search match whose inclusive begin..end range covers this index paints
                    // a rectangle the width of the character, ending at the helper's currentX and
                    // one lineHeight tall above currentY. This sets the shared adapter paint's
                    // color and style, and the code here does not restore them.
                    for (item in line.tafsirFontDataModel.searchWord) {
                        if (lineNumber >= item.begin && lineNumber <= item.end) {
                            line.tafsirTextAdapterModel.paint.color = FragmentHelper.highlightColor
                            val left = line.currentX - charMetrics
                            val top = line.currentY - line.tafsirFontDataModel.lineHeight
                            line.tafsirTextAdapterModel.paint.style = Paint.Style.FILL
                            line.canvas.drawRect(
                                left.toFloat(),
                                top.toFloat(),
                                (left + charMetrics).toFloat(),
                                (top + line.tafsirFontDataModel.lineHeight).toFloat(),
                                line.tafsirTextAdapterModel.paint
                            )
                        }
                    }
                    // Other characters move x left by their width before drawing, then record
                    // their code and index as the last drawn character.
                    x -= line.charMetrics(characterCode).width
                    line.layoutAt(x)
                    line.drawCharacter(characterCode, false)
                    line.lastCharCode = characterCode
                    line.lastCharIndex = lineNumber
                }
            }
            // One TafsirLineInfo is appended per code, including skipped ones, holding its index
            // and x after processing. drawnLineInfos therefore grows by textLineData.size on every
            // draw, and nothing here clears it.
            val lineInfo = TafsirLineInfo().apply {
                this.width = line.viewWidth
                charIndex = lineNumber
                this.x = x
            }
            line.drawnLineInfos.add(lineInfo)
        }
    }

    /**
     * The height is always the model's lineHeight and the width is taken straight from the spec,
     * so setFontFontDrawModel must have been called first.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewWidth1 = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(viewWidth1, tafsirFontDrawModel.lineHeight)
    }

    /**
     * This only stores the values; it neither invalidates nor requests layout.
     */
    fun setFontFontDrawModel(
        tafsirFontDrawModel: TafsirFontDrawModel,
        tafsirAdapterModel: TafsirAdapterModel,
        tafsirFontView: TafsirFontView,
        viewWidth: Int
    ) {
        this.tafsirFontDrawModel = tafsirFontDrawModel
        this.tafsirTextAdapterModel = tafsirAdapterModel
        this.tafsirFontView = tafsirFontView
        this.viewWidth = viewWidth
    }

    /**
     * Selecting covers the whole line, 0..size-1, with neither handle shown. Deselecting, or a
     * model that is unset or empty, yields null.
     */
    fun setLineSelected(
        selected: Boolean,
    ) {
        val lineSelectionRange = if (selected && this::tafsirFontDrawModel.isInitialized && !tafsirFontDrawModel.textLineData.isEmpty()) {
            LineSelectionRange(0, tafsirFontDrawModel.textLineData.size - 1, false, false)
        } else {
            null
        }
        setLineSelectionRange(lineSelectionRange)
    }

    fun setLineSelectionRange(lineSelectionRange: LineSelectionRange?) {
        // The stored range is replaced and the view invalidated only when it differs by !=, so
        // repeating the same value does not trigger a redraw.
        if (this.lineSelectionRange != lineSelectionRange) {
            this.lineSelectionRange = lineSelectionRange
            invalidate()
        }
    }
}
