/*
 * Turns gestures on a QuranArabicTextView into calls on its listeners. A single tap is passed on
 * without a position. Long presses and double taps go through dispatchTap. In line mode,
 * dispatchTap finds the touched character's index in the page data; otherwise it reports the
 * view's sura and aya.
 */
package app.quran.touch

import android.view.GestureDetector
import android.view.MotionEvent
import app.layout.CellState as StructSureAye
import app.text.arabic.TextType as QuranAdapterViewType
import app.text.arabic.ShowTextMode
import com.prilavel.quranShow.quran.draw.ui.view.arabic.QuranArabicTextView
import kotlin.math.abs

class QuranGestureListener(val view: QuranArabicTextView) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Accepting every down event lets the detector go on to report the taps and long press that
     * follow.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        view.singleTapListener.onQuranItemSingleTap()
        return true
    }

    override fun onLongPress(event: MotionEvent) =
        dispatchTap(event, view.longPressListener::onLongPressAt, view.longPressListener::onLongPressItem)

    override fun onDoubleTap(event: MotionEvent): Boolean {
        dispatchTap(event, view.doubleTapListener::onDoubleTapAt, view.doubleTapListener::onDoubleTapItem)
        return true
    }

    fun dispatchTap(
        event: MotionEvent,
        onWord: (index: Int, textType: QuranAdapterViewType) -> Unit,
        onAya: (StructSureAye) -> Unit
    ) {
        if (view.quranAdapterModel.modeShowTextQuran == ShowTextMode.LINE_SHOW_TEXT.key) {
            val charPositions = view.arabicTextDraw.charPositions
            val lineIndex = view.lineIndex
            val touchX = event.x.toInt()
            // character of this line whose x is closest to the touch point
            val nearest = charPositions.filter { it.lineNumber == lineIndex }.minByOrNull { abs(it.charPositionInView - touchX) }
            // Turns the character index within the line into an index in the page data: charIndex
            // 3 with startPositionInPageData 120 gives 123. A line with no characters gives -1.
            val pos = if (nearest != null) nearest.charIndex + view.quranItemModel.startPositionInPageData else -1
            onWord(pos, QuranAdapterViewType.ARABIC_TEXT)
        } else {
            val sura = view.quranItemModel.sureNumber
            val aya = view.quranItemModel.ayeNumber
            // For suras 1 and 9 the index is the aya minus one, so sura 9 aya 5 gives 4; for other
            // suras it is the aya itself, so sura 2 aya 5 gives 5.
            val index = if (sura == 9 || sura == 1) aya - 1 else aya
            onAya(StructSureAye(sura, aya, index))
        }
    }
}
