/*
 * Draws one line of translated text onto a canvas, glyph by glyph, by handing the draw model, the
 * adapter model, the line index and the canvas to a shared TranslateFontView. onDraw walks the
 * draw model's char codes and moves an x cursor: right for left-to-right text and left for
 * right-to-left text. It paints highlight boxes behind characters that fall in highlightRanges and
 * records each position in the font view's lines list. Measuring takes the parent's width and the
 * model's lineHeight. Touches go through a GestureDetector whose listener receives this view.
 */
package com.prilavel.drawTranslate.ui.view.translate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import cb.DisplayMode
import com.prilavel.drawTranslate.ui.adapter.DrawTranslateAdapter
import d8.ColorPalette
import h4.TranslateDrawModel
import h4.TranslateLineInfo
import h4.TranslateTextAdapterModel
import k4.TranslateFontView
import k4.TranslateGestureListener

@SuppressLint("ClickableViewAccessibility")
class TranslateTextView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    /**
     * All three lateinit models must be set before the first measure or draw, since onMeasure and
     * onDraw read them and throw UninitializedPropertyAccessException otherwise.
     */
    lateinit var translateFontView: TranslateFontView
    lateinit var translateFontDrawModel: TranslateDrawModel
    lateinit var translateTextAdapterModel: TranslateTextAdapterModel
    private val highlightStart: Int = -1
    private val highlightEnd: Int = -1
    var lineIndex: Int = 0
    private lateinit var singleTapListener: DrawTranslateAdapter.SingleTapListener
    private lateinit var doubleTapListener: DrawTranslateAdapter.DoubleTapListener
    private lateinit var longPressListener: DrawTranslateAdapter.LongPressListener
    private val gestureDetector = GestureDetector(context, TranslateGestureListener(this))

    fun setSingleTapListener(singleTap: DrawTranslateAdapter.SingleTapListener) {
        singleTapListener = singleTap
    }

    fun setDoubleTapListener(doubleTapListener: DrawTranslateAdapter.DoubleTapListener) {
        this.doubleTapListener = doubleTapListener
    }

    fun setLongPressListener(longPressListener: DrawTranslateAdapter.LongPressListener) {
        this.longPressListener = longPressListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The font view is shared state, so it is pointed at this line's models and canvas on
        // every draw, and its per-line cursor fields are reset before any glyph is placed.
        translateFontView.translateFontDataModel = translateFontDrawModel
        translateFontView.lineIndex = lineIndex
        translateFontView.translateTextAdapterModel = translateTextAdapterModel
        translateFontView.canvas = canvas

        translateFontView.lastChar = -1
        translateFontView.lastIndex = -1
        translateFontView.cursorX = 0
        translateFontView.cursorY = 0

        if (translateTextAdapterModel.lineType == DisplayMode.LINE_SHOW_TEXT.key) {
            translateFontView.setHighlight(highlightStart, highlightEnd)
        } else {
            translateFontView.setHighlight(-1, -1)
        }

        // currentX starts at startX and is the left edge of the next glyph in LTR text. In RTL
        // text it is the right edge, and each advance is subtracted from it.
        var currentX = translateFontDrawModel.startX
        translateFontView.updateCursor(currentX)
        var extraSpaces = translateFontDrawModel.extraSpaces

        // Every char code in charCodes, including ones that are skipped or not drawn, adds one
        // entry to lines below.
        for (index in translateFontDrawModel.charCodes.indices) {
            val char = translateFontDrawModel.charCodes[index]

            when {
                char == 10 || char == 13 || char == 9 -> {
                    // Line breaks and tabs are not drawn
                }

                // The space advance includes the model's spacing. For example in LTR, currentX
                // 100, advance 8, spacing 2 and extraSpaces 1 give 111.
                char == 32 -> {
                    if (translateFontDrawModel.isRtl) {
                        // The `!!` requires glyphMetrics to hold an entry for the space code.
                        val charWidth = translateTextAdapterModel.glyphMetrics[char]!!.advance
                        currentX = currentX - charWidth - translateFontDrawModel.spacing
                        // Leftover pixels go one per space until extraSpaces reaches zero. With
                        // extraSpaces 3, only the first three spaces get one extra pixel. The
                        // count is decremented on a local copy, so the draw model keeps its value.
                        if (extraSpaces > 0) {
                            extraSpaces--
                            currentX--
                        }

                    } else {
                        val charWidth = translateTextAdapterModel.glyphMetrics[char]!!.advance
                        currentX += charWidth + translateFontDrawModel.spacing
                        if (extraSpaces > 0) {
                            extraSpaces--
                            currentX++
                        }
                    }


                    translateFontView.updateCursor(currentX)
                }

                char == 8204 -> {
                    // Zero-width non-joiner is not drawn
                }

                // The Arabic diacritic marks U+064B to U+0652 are drawn at the current cursor
                // without changing currentX, so they take no advance.
                char in 1611..1618 -> {
                    translateFontView.updateCursor(currentX)
                    translateFontView.drawChar(char, isDiacritic = true)
                }

                else -> {
                    // A code missing from glyphMetrics gives a zero-width highlight box here, but
                    // the advance step below still uses `!!` and needs the entry.
                    val charWidth = translateTextAdapterModel.glyphMetrics[char]?.let {
                        it.advance
                    } ?: 0

                    // Range bounds are inclusive at both ends, so a range 2..4 highlights the
                    // characters at indices 2, 3 and 4.
                    translateFontDrawModel.highlightRanges?.forEach { range ->
                        if (index >= range.start && index <= range.end) {
                            translateTextAdapterModel.paint.color = ColorPalette.highlightColor

                            // In RTL the box ends at the cursor and extends charWidth back; in LTR
                            // it starts at the cursor. It extends lineHeight up from cursorY. For
                            // example in RTL, cursorX 200, width 12,
                            // cursorY 40 and lineHeight 40 give the box 188..200 by 0..40.
                            val highlightX = if (translateFontDrawModel.isRtl) translateFontView.cursorX - charWidth else translateFontView.cursorX
                            val highlightY = translateFontView.cursorY - translateFontDrawModel.lineHeight
                            val highlightWidth = charWidth
                            val highlightHeight = translateFontDrawModel.lineHeight

                            translateTextAdapterModel.paint.style = Paint.Style.FILL
                            translateFontView.canvas.drawRect(
                                highlightX.toFloat(),
                                highlightY.toFloat(),
                                (highlightX + highlightWidth).toFloat(),
                                (highlightY + highlightHeight).toFloat(),
                                translateTextAdapterModel.paint
                            )
                        }
                    }

                    if (translateFontView.selection != null && index >= 0 && index <= 0) {
                        translateTextAdapterModel.paint.color = ColorPalette.highlightColor
                    }

                    // In RTL the cursor moves left by the advance before drawing, so the glyph is
                    // drawn at its left edge. In LTR it is drawn first and the cursor then moves
                    // right. For example, an advance of 12 from x 200 gives 188 in RTL and 212 in
                    // LTR.
                    if (translateFontDrawModel.isRtl) {
                        currentX -= translateTextAdapterModel.glyphMetrics[char]!!.advance
                        translateFontView.updateCursor(currentX)
                        translateFontView.drawChar(char, false)

                    } else {
                        translateFontView.drawChar(char, false)
                        currentX += translateTextAdapterModel.glyphMetrics[char]!!.advance
                        translateFontView.updateCursor(currentX)
                    }


                    // lastChar and lastIndex are set only for drawn glyphs, not for spaces, breaks
                    // or diacritics, so they name the most recent full glyph.
                    translateFontView.lastChar = char
                    translateFontView.lastIndex = index
                }
            }
            // The recorded x is currentX after this char code has been handled. For a skipped
            // break it equals the previous entry's x.
            translateFontView.lines.add(
                TranslateLineInfo().apply {
                    this.lineIndex = translateFontView.lineIndex
                    this.charIndex = index
                    this.x = currentX
                }
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is not consulted: the view is always exactly one lineHeight tall,
        // whatever the parent asks for.
        setMeasuredDimension(desiredWidth, translateFontDrawModel.lineHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // performClick runs for every event delivered here, including moves and ups, before the
        // gesture detector sees the event.
        performClick()
        val detected = gestureDetector.onTouchEvent(event)

        val handled: Boolean
        if (event.action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN is always reported as handled so the rest of the gesture is delivered
            handled = true
        } else {
            handled = detected
        }
        return handled
    }

}
