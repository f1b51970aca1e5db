/*
 * Draws one line of translation text from a QuranFontDrawModel through a shared
 * TranslateTextDrawer, running left or right according to isRtlContent. setTranslateArg must run
 * before measure or draw, since onMeasure and onDraw read its lateinit fields. onDraw resets the
 * drawer, walks textLineData from mainX and advances x by each glyph's advance from the adapter
 * model's hashtable. It widens spaces to justify the line and appends each character's position to
 * lineItems. Touch events go to a GestureDetector built with TranslateGestureListener for this
 * view.
 */
package com.prilavel.quranShow.quran.draw.ui.view.translate

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranAdapter
import app.arabic.layout.ArabicCharPositionInLine
import app.arabic.layout.QuranAdapterModel
import app.arabic.layout.QuranFontDrawModel
import quran.translate.draw.TranslateGestureListener
import quran.translate.draw.TranslateTextDrawer

private const val TAB_CODE = 9
private const val NEW_LINE_CODE = 10
private const val RETURN_CODE = 13
private const val SPACE_CODE = 32
private const val ZWNJ_CODE = 8204

class QuranTranslateTextView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Row index; onDraw puts it in the drawer's lineSpacing, which then becomes the line of each
     * recorded position.
     */
    internal var lineIndex: Int = 0

    internal lateinit var quranFontDrawModel: QuranFontDrawModel

    internal lateinit var translateTextAdapterModel: QuranAdapterModel

    internal lateinit var translateFontView: TranslateTextDrawer

    internal lateinit var longPressListener: DrawQuranAdapter.LongPressListener

    internal lateinit var doubleTapListener: DrawQuranAdapter.DoubleTapListener

    internal lateinit var singleTapListener: DrawQuranAdapter.SingleTapListener

    private val gestureDetector = GestureDetector(context, TranslateGestureListener(this))


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // currentLineNumber and currentIndex -1 mean no glyph has been drawn on this line yet; the
        // base x of 0 is replaced by mainX just below.
        translateFontView.apply {
            translateFontDataModel = quranFontDrawModel
            lineSpacing = lineIndex
            translateTextAdapterModel = this@QuranTranslateTextView.translateTextAdapterModel
            this.canvas = canvas
            currentLineNumber = -1
            currentIndex = -1
            setBaseX(0)
        }

        var x = quranFontDrawModel.mainX
        translateFontView.setBaseX(quranFontDrawModel.mainX)
        var stretchLength = quranFontDrawModel.stretchLength

        for ((i, en) in quranFontDrawModel.textLineData.withIndex()) {
            when (en) {
                SPACE_CODE -> {
                    // Each space steps by the space advance plus stretchPosition, plus one extra
                    // pixel while stretchLength remains. stretchLength is decremented on a local
                    // copy, so the model keeps it for the next draw. For example, with advance 10,
                    // stretchPosition 3 and stretchLength 2, the first two spaces step 14 and the
                    // rest step 13.
                    if (quranFontDrawModel.isRtlContent) {
                        // The !! throws NullPointerException when hashtable has no entry for the
                        // space code, as it does for any other drawn code.
                        x -= translateTextAdapterModel.hashtable[en]?.advance!!
                        x -= quranFontDrawModel.stretchPosition
                        if (stretchLength > 0) {
                            x--
                            stretchLength--
                        }
                        translateFontView.setBaseX(x)
                    } else {
                        x += translateTextAdapterModel.hashtable[en]?.advance!!
                        x += quranFontDrawModel.stretchPosition
                        if (stretchLength > 0) {
                            x++
                            stretchLength--
                        }
                        translateFontView.setBaseX(x)
                    }
                }

                // These codes and the zero-width non-joiner draw nothing and leave x unchanged.
                TAB_CODE, RETURN_CODE, NEW_LINE_CODE -> ""

                ZWNJ_CODE -> ""

                // Diacritics are drawn at the current position without advancing
                in 1611..1618 -> {
                    translateFontView.setBaseX(x)
                    // These are drawn with selectedState true and do not update currentLineNumber
                    // or currentIndex.
                    translateFontView.drawChar(en, selectedState = true)
                }

                else -> {
                    // Right to left, x moves left by the advance before drawing, so the glyph sits
                    // at its new x; left to right, the glyph is drawn at the current x, which then
                    // moves right. For example, advance 12 at x 100 draws at 88 in RTL, while LTR
                    // draws at 100 and leaves x at 112.
                    if (quranFontDrawModel.isRtlContent) {
                        x -= translateTextAdapterModel.hashtable[en]!!.advance
                        translateFontView.setBaseX(x)
                        translateFontView.drawChar(en, selectedState = false)
                    } else {
                        translateFontView.drawChar(en, selectedState = false)
                        x += translateTextAdapterModel.hashtable[en]?.advance!!
                        translateFontView.setBaseX(x)
                    }
                    // Holds the code of the last ordinary glyph drawn, not a line number, and
                    // currentIndex holds its index.
                    translateFontView.currentLineNumber = en
                    translateFontView.currentIndex = i
                }
            }
            // One entry per code, skipped ones included, with x after that code, so entries match
            // textLineData indices.
            translateFontView.lineItems.add(
                ArabicCharPositionInLine(
                    translateFontView.lineSpacing,
                    i,
                    x
                )
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is the line model's lineHeight regardless of heightMeasureSpec.
        val height = quranFontDrawModel.lineHeight
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.performClick()
        val detected = gestureDetector.onTouchEvent(event)
        // Returning true on ACTION_DOWN keeps the gesture's later events coming so the detector
        // can recognise taps and long presses.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            true
        } else detected
    }

    /** Binds the row: the shared translation drawer, the page's adapter model and this line's model. */
    fun setTranslateArg(
        translateFontView: TranslateTextDrawer,
        translateTextAdapterModel: QuranAdapterModel,
        quranFontDrawModel: QuranFontDrawModel,
    ) {
        this.translateFontView = translateFontView
        this.translateTextAdapterModel = translateTextAdapterModel
        this.quranFontDrawModel = quranFontDrawModel
        // Layout is requested because lineHeight may change with the model; invalidate redraws the
        // new text.
        requestLayout()
        invalidate()
    }

    fun setDoubleTapListener(doubleTapListener: DrawQuranAdapter.DoubleTapListener) {
        this.doubleTapListener = doubleTapListener
    }

    fun setLongPressListener(longPressListener: DrawQuranAdapter.LongPressListener) {
        this.longPressListener = longPressListener
    }

    fun setSingleTapListener(singleTap: DrawQuranAdapter.SingleTapListener) {
        this.singleTapListener = singleTap
    }

}
