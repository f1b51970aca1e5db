/*
 * Draws one line of Quran text right to left on a canvas through a shared ArabicTextDraw, which
 * the view refills before each draw with this line's model, the page's adapter model and the line
 * index. setArabicArg must be called before layout or drawing, because onMeasure reads the line
 * model's lineHeight and onDraw reads every lateinit field. onDraw walks textLineData leftward
 * from mainX, measuring or drawing each code and padding the stretch position with tatweel glyphs.
 * It records each character's x in the drawer's charPositions. Touches go to a GestureDetector
 * whose QuranGestureListener is given this view.
 */
package com.prilavel.quranShow.quran.draw.ui.view.arabic

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.quran.touch.ArabicTextDraw
import helper.AppHelper
import app.quran.touch.QuranGestureListener
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranAdapter
import app.arabic.layout.ArabicCharPositionInLine
import app.arabic.layout.QuranAdapterModel
import app.arabic.layout.QuranFontDrawModel
import app.text.arabic.ShowTextMode

private const val TAB_CODE = 9
private const val NEW_LINE_CODE = 10
private const val RETURN_CODE = 13
private const val SPACE_CODE = 32
private const val TATWEEL_CODE = 1600

class QuranArabicTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    internal lateinit var quranItemModel: QuranFontDrawModel

    internal lateinit var arabicTextDraw: ArabicTextDraw

    /**
     * Id of the aye to highlight, -1 for none; onDraw matches it against each lineAyeData entry's
     * ayeId.
     */
    internal var selectedAyahId = -1

    /**
     * Holds the playing sura number passed to setArabicArg; onDraw compares it with the line
     * model's sureNumber.
     */
    internal var selectedLineId = -1

    internal lateinit var quranAdapterModel: QuranAdapterModel

    /**
     * Copied into the drawer on each draw and stored as the line of every recorded
     * ArabicCharPositionInLine.
     */
    internal var lineIndex: Int = 0

    internal lateinit var longPressListener: DrawQuranAdapter.LongPressListener

    internal lateinit var doubleTapListener: DrawQuranAdapter.DoubleTapListener

    internal lateinit var singleTapListener: DrawQuranAdapter.SingleTapListener

    private val gestureDetector = GestureDetector(this.context, QuranGestureListener(this))


    override fun onTouchEvent(event: MotionEvent): Boolean {

        super.performClick()

        val detected = gestureDetector.onTouchEvent(event) //double tap listener

        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view, so the detector
        // sees the later events; for other actions the detector's own result is returned.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            true
        } else detected
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The drawer is shared between rows, so its per-line state is reset first; lastChar -1
        // marks that no character has been drawn yet.
        arabicTextDraw.apply {
            arabicFontDataModel = quranItemModel
            adapterModel = quranAdapterModel
            lineIndex = this@QuranArabicTextView.lineIndex
            this.canvas = canvas
            lastChar = -1

            // A highlight applies only in line-show mode: currentAye is the first lineAyeData
            // entry with the selected ayeId, and only if the line's sureNumber equals
            // selectedLineId. For example, aye 5 of sura 2 selected while this line is in sura 3
            // gives null.
            if (adapterModel.modeShowTextQuran == ShowTextMode.LINE_SHOW_TEXT.key) {
                val selectedAyaId = selectedAyahId
                val pageNumber = selectedLineId
                currentAye = if (selectedAyaId != -1 && arabicFontDataModel.sureNumber == pageNumber) {
                    arabicFontDataModel.lineAyeData.firstOrNull { it.ayeId == selectedAyaId }
                } else null

            } else currentAye = null

        }

        // x starts at mainX and only decreases, so glyphs run right to left.
        var x = arabicTextDraw.arabicFontDataModel.mainX
        arabicTextDraw.setBaseX(x)

        for ((i, c) in arabicTextDraw.arabicFontDataModel.textLineData.withIndex()) {
            when (c) {
                // A space draws nothing; x moves left by its measured width, which is stored as
                // both width and offset at i.
                SPACE_CODE -> {
                    arabicTextDraw.measureChar(c).let { size ->
                        x -= size
                        arabicTextDraw.setWidthAt(i, size)
                        arabicTextDraw.setOffsetAt(i, size)
                        arabicTextDraw.setBaseX(x)
                    }
                }

                // Tab, newline and carriage return neither draw nor move x.
                TAB_CODE, RETURN_CODE, NEW_LINE_CODE -> ""

                else -> {
                    // A supported code is drawn as a ligature at the current x, and here x stays
                    // where it is and no width is recorded. Any other code is measured and
                    // recorded, x moves left by its width, and then it is drawn and kept as
                    // lastChar.
                    if (AppHelper.isSupportedCode(c)) {
                        arabicTextDraw.setBaseX(x)
                        arabicTextDraw.drawChar(text = c, index = i, isLigature = true)
                    } else {
                        arabicTextDraw.measureChar(c).let { size ->
                            arabicTextDraw.setWidthAt(i, size)
                            arabicTextDraw.setOffsetAt(i, size)
                            x -= size
                            arabicTextDraw.setBaseX(x)
                            arabicTextDraw.drawChar(text = c, index = i, isLigature = false)
                            arabicTextDraw.lastChar = c
                        }
                    }

                    // Justify the line by drawing tatweel characters after the stretch position
                    if (i == arabicTextDraw.arabicFontDataModel.stretchPosition) {
                        // Width and offset at i are overwritten with the tatweel width times
                        // stretchLength. For example, tatweel width 6 and stretchLength 3 give 18,
                        // and three tatweels are drawn at 6-pixel steps to the left.
                        arabicTextDraw.setWidthAt(i, arabicTextDraw.measureChar(TATWEEL_CODE) * arabicTextDraw.arabicFontDataModel.stretchLength)
                        arabicTextDraw.setOffsetAt(i, arabicTextDraw.measureChar(TATWEEL_CODE) * arabicTextDraw.arabicFontDataModel.stretchLength)

                        repeat(arabicTextDraw.arabicFontDataModel.stretchLength) {
                            x -= arabicTextDraw.measureChar(TATWEEL_CODE)
                            arabicTextDraw.setBaseX(x)
                            arabicTextDraw.drawChar(text = TATWEEL_CODE, index = i, isLigature = false)
                        }
                    }
                }
            }
            // One entry is appended for every code, control codes included, holding x after that
            // code, so entries follow textLineData indices.
            arabicTextDraw.charPositions.add(
                ArabicCharPositionInLine(
                    arabicTextDraw.lineIndex,
                    i,
                    x
                )
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height comes from the line model and ignores heightMeasureSpec; width is the size the
        // parent offers.
        val height = quranItemModel.lineHeight
        setMeasuredDimension(width, height)
    }

    /**
     * Binds the row: the shared drawer, the page's adapter model, this line's model, and the aye
     * being recited (playingAyeNumber of sura playingSureNumber, -1 for none) to highlight.
     */
    fun setArabicArg(
        arabicTextDraw: ArabicTextDraw,
        quranAdapterModel: QuranAdapterModel,
        quranItemModel: QuranFontDrawModel,
        playingAyeNumber: Int,
        playingSureNumber: Int,
    ) {
        this.arabicTextDraw = arabicTextDraw
        this.quranAdapterModel = quranAdapterModel
        this.quranItemModel = quranItemModel
        selectedAyahId = playingAyeNumber
        selectedLineId = playingSureNumber
        // Layout is requested because the new model's lineHeight may differ, and invalidate
        // redraws with the new data.
        requestLayout()
        invalidate()
    }

    fun setLongPressListener(longPressListener: DrawQuranAdapter.LongPressListener) {
        this.longPressListener = longPressListener
    }

    fun setDoubleTapListener(doubleTap: DrawQuranAdapter.DoubleTapListener) {
        this.doubleTapListener = doubleTap
    }

    fun setSingleTapListener(singleTap: DrawQuranAdapter.SingleTapListener) {
        this.singleTapListener = singleTap
    }
}
