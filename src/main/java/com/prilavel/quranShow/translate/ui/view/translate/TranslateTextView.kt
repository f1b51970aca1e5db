package com.prilavel.quranShow.translate.ui.view.translate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.FragmentHelper
import com.prilavel.quranShow.translate.ui.adapter.DrawTranslateAdapter
import app.text.arabic.ShowTextMode
import app.translate.view.TranslateGestureListener
import app.translate.view.TranslateTextDrawer
import app.translate.TranslateAdapterModel
import app.translate.TranslateCharPositionInLine
import app.translate.TranslateFontDrawModel

/**
 * Draws one line of translation text glyph by glyph, using the widths in hashtable. The pen
 * position mainX moves left for right-to-left content and right otherwise.
 */
class TranslateTextView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    var rowOffset = 0
    lateinit var translateFontDrawModel: TranslateFontDrawModel
    lateinit var translateFontView: TranslateTextDrawer

    private val highlightedAyeId = -1
    private val highlightedSure = -1

    private val gestureDetector =
        GestureDetector(context, TranslateGestureListener(this))
    internal var longPressListener: DrawTranslateAdapter.LongPressListener? = null
    internal var doubleTapListener: DrawTranslateAdapter.DoubleTapListener? = null
    internal var singleTapListener: DrawTranslateAdapter.SingleTapListener? = null

    lateinit var translateTextAdapterModel: TranslateAdapterModel

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        var baseline: Int
        var mainX: Int = translateFontDrawModel.mainX

        translateFontView.translateFontDataModel = translateFontDrawModel
        translateFontView.extraSpacing = rowOffset
        translateFontView.translateTextAdapterModel = translateTextAdapterModel
        translateFontView.canvas = canvas
        // Per-line drawer state is reset before drawing, so nothing carries over from a previous
        // line.
        translateFontView.selectedIndex = -1
        translateFontView.index = -1

        var baselineTemp = 0
        var offsetXTemp = 0
        translateFontView.offsetX = offsetXTemp
        translateFontView.baseline = baselineTemp
        val modeShowTextQuran: Int = translateTextAdapterModel.modeShowTextQuran

        if (modeShowTextQuran == ShowTextMode.LINE_SHOW_TEXT.key) {
            // highlight the selected aye when it belongs to the shown sure
            translateFontView.fontModel = (
                if (highlightedAyeId != -1 && highlightedSure == translateFontDrawModel.sureNumber)
                    translateFontDrawModel.lineAyeData.firstOrNull { it.ayeId == highlightedAyeId }
                else
                    null
            )
        } else {
            translateFontView.fontModel = (null)
        }
        translateFontView.setLeftMargin(mainX)
        var stretchLength = translateFontDrawModel.stretchLength

        //draw each character of the line
        for (index in 0 until translateFontDrawModel.textLineData!!.size) {
            val c = translateFontDrawModel.textLineData!![index]

            when (c) {
                // tab, line feed and carriage return are skipped
                9, 10, 13 -> {
                }
                32 -> {
                    // a space also takes the extra spacing of the line
                    if (translateFontDrawModel.isRtlContent) {
                        mainX = mainX - translateTextAdapterModel.hashtable[c]!!.width -
                                translateFontDrawModel.stretchPosition
                        // remainingExtraPixels hands out leftover justification pixels one per
                        // space until none remain. For example, 3 leftover pixels over 5 spaces
                        // widen only the first 3 spaces by 1. The counter is a local copy, so the
                        // draw model keeps its value for the next draw.
                        if (stretchLength > 0) {
                            mainX--
                            stretchLength--
                        }
                    } else {
                        mainX = mainX + translateTextAdapterModel.hashtable[c]!!.width +
                                translateFontDrawModel.stretchPosition
                        if (stretchLength > 0) {
                            mainX++
                            stretchLength--
                        }
                    }
                    translateFontView.setLeftMargin(mainX)
                }
                // zero width non-joiner
                8204 -> {
                }
                in 1611 until 1619 -> {
                    // Arabic diacritics are drawn without moving the position
                    translateFontView.setLeftMargin(mainX)
                    translateFontView.drawCharacter(c, true)
                }
                else -> {
                    // Only here does a character missing from hashtable count as width 0. The
                    // drawing branches below use !! and throw for such a character.
                    val characterWidth = translateTextAdapterModel.hashtable[c]?.width ?: 0

                    //color of searched word
                    translateFontDrawModel.searchWord.forEach {
                        if (index in it.begin..it.end) {

                            val pain = translateTextAdapterModel.paint
                            pain.color = FragmentHelper.highlightColor
                            // The search highlight spans from getOffsetX() minus the glyph width
                            // to getOffsetX() in RTL, from getOffsetX() on in LTR, and one
                            // lineHeight up from the drawer's baseline.
                            val left = if (translateFontDrawModel.isRtlContent) translateFontView.offsetX - characterWidth else translateFontView.offsetX
                            baseline = translateFontView.baseline
                            val top = baseline - translateFontDrawModel.lineHeight
                            pain.style = Paint.Style.FILL

                            //draw highlight behind the character
                            canvas.drawRect(
                                left.toFloat(),
                                top.toFloat(),
                                (left + characterWidth).toFloat(),
                                (top + translateFontDrawModel.lineHeight).toFloat(),
                                pain
                            )
                        }
                    }

                    val fontModel = translateFontView.fontModel
                    // Characters inside the highlighted aye's index range get the highlight
                    // colour. The colour is set on the shared paint and is not restored in this
                    // method.
                    if (fontModel != null && index >= fontModel.start && index <= fontModel.end)
                        translateTextAdapterModel.paint.color =
                            FragmentHelper.highlightColor


                    //draw
                    if (translateFontDrawModel.isRtlContent) {

                        // For right-to-left content the pen steps left by the glyph width before
                        // drawing, so the glyph ends where the previous one began. The
                        // left-to-right branch draws first and then advances.
                        val characterWidthB: Int
                            characterWidthB = translateTextAdapterModel.hashtable[c]!!.width

                        mainX = mainX.minus(characterWidthB)
                        translateFontView.setLeftMargin(mainX)
                        translateFontView.drawCharacter(c, false)
                    } else {
                        translateFontView.drawCharacter(c, false)
                        var advance: Int
                        advance = translateTextAdapterModel.hashtable[c]!!.width

                        mainX = mainX.plus(advance)
                        translateFontView.setLeftMargin(mainX)

                    }

                    translateFontView.selectedIndex = c
                    translateFontView.index = index
                }
            }


            // One entry is recorded per character, including skipped ones. The row offset passed
            // to setExtraSpacing is stored as the line number, and the pen position is the one
            // after the character.
            translateFontView.blocks?.add(
                TranslateCharPositionInLine().apply {
                    lineNumber = translateFontView.extraSpacing
                    charIndex = index
                    charPositionInView = mainX
                }
            )
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Height is always exactly one line. Width takes the size from the spec whatever its mode.
        val desiredHeight = translateFontDrawModel.lineHeight

        setMeasuredDimension(desiredWidth, desiredHeight)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()
        val detected = gestureDetector.onTouchEvent(event)
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return if (event.action == MotionEvent.ACTION_DOWN) true else detected

    }



    fun setLongPressListener(longPressListener: DrawTranslateAdapter.LongPressListener) {
        this.longPressListener = longPressListener
    }

    fun setDoubleTapListener(doubleTapListener: DrawTranslateAdapter.DoubleTapListener) {
        this.doubleTapListener = doubleTapListener
    }

    fun setSingleTapListener(singleTap: DrawTranslateAdapter.SingleTapListener) {
        this.singleTapListener = singleTap
    }

    /** Binds one row: the shared drawer, the adapter-wide model and this row's line. */
    fun invokeRowItemDrawTranslate(drawer: TranslateTextDrawer, adapterModel: TranslateAdapterModel, drawModel: TranslateFontDrawModel, position: Int) {
        translateFontView = drawer
        translateTextAdapterModel = adapterModel
        translateFontDrawModel = drawModel
        rowOffset = position
        requestLayout()
        invalidate()
    }
}
