/*
 * Turns gestures on a TranslateTextView into callbacks. Double taps and long presses read the sure
 * and aye numbers from the view's draw model, wrap them in a CellState and pass it to the view's
 * matching listener. A confirmed single tap only notifies the single-tap listener and sends no
 * position.
 */
package app.translate.view

import android.view.GestureDetector
import android.view.MotionEvent
import app.layout.CellState
import com.prilavel.quranShow.translate.ui.view.translate.TranslateTextView

class TranslateGestureListener(
    private val view: TranslateTextView
): GestureDetector.SimpleOnGestureListener() {

    private fun dispatchTapPosition(callback: (CellState) -> Unit) {
        val sureNumber = view.translateFontDrawModel.sureNumber
        val ayehNumber = view.translateFontDrawModel.ayeNumber

        // For sure numbers 1 and 9 the third CellState value is one less than the aye number, so
        // sure 9, aye 5 gives 4, while sure 2, aye 5 keeps 5.
        val realAyehNumber = when (sureNumber) {
            1, 9 -> ayehNumber - 1
            else -> ayehNumber
        }
        callback.invoke(CellState(sureNumber, ayehNumber, realAyehNumber))
    }

    /**
     * Returning true here lets the GestureDetector go on to report double taps, long presses and
     * confirmed single taps.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A null listener means nothing is called, but the tap is still reported as handled.
        val listener = view.doubleTapListener
        dispatchTapPosition { listener?.onDoubleTap(it) }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        val listener = view.longPressListener
        dispatchTapPosition { listener?.onLongPress(it) }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        view.singleTapListener?.onQuranItemSingleTap()
        return true
    }
}
