/*
 * Turns touch gestures on a translation text view into calls on that view's listeners. A confirmed
 * single tap goes straight to the single-tap listener. A double tap and a long press both go
 * through resolveTap, which is given the matching pair of callbacks. In line-display mode it
 * reports the nearest drawn character on the view's line; in any other mode it reports the
 * sura/aya block the view shows.
 */
package quran.translate.draw

import android.view.GestureDetector
import android.view.MotionEvent
import app.layout.CellState as StructSureAye
import app.text.arabic.TextType as QuranAdapterViewType
import app.text.arabic.ShowTextMode
import com.prilavel.quranShow.quran.draw.ui.view.translate.QuranTranslateTextView
import kotlin.math.abs

class TranslateGestureListener(
    private val translateView: QuranTranslateTextView
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the down event, so the detector keeps receiving the rest of the
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        translateView.singleTapListener.onQuranItemSingleTap()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        resolveTap(e, translateView.doubleTapListener::onDoubleTapAt, translateView.doubleTapListener::onDoubleTapItem)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        resolveTap(e, translateView.longPressListener::onLongPressAt, translateView.longPressListener::onLongPressItem)
    }

    private fun resolveTap(
        e: MotionEvent,
        onCharTap: (charIndex: Int, textType: QuranAdapterViewType) -> Unit,
        onBlockTap: (cellState: StructSureAye) -> Unit
    ) {
        // The mode is compared by its key, not by the enum value itself.
        if (translateView.translateTextAdapterModel.modeShowTextQuran == ShowTextMode.LINE_SHOW_TEXT.key) {
            val fontView = translateView.translateFontView
            val lineNumber = translateView.lineIndex
            val tappedX = e.x.toInt()
            // Pick the item on this line whose drawn position is closest to the touch point.
            val nearestItem = fontView.lineItems
                .filter { it.lineNumber == lineNumber }
                .minByOrNull { abs(it.charPositionInView - tappedX) }
            // Converts the line-local index into a page-level one, for example charIndex 4 with
            // startPositionInPageData 120 gives 124; if no item is on this line, -1 is passed on.
            val charIndex = nearestItem?.let { it.charIndex + translateView.quranFontDrawModel.startPositionInPageData } ?: -1
            onCharTap(charIndex, QuranAdapterViewType.TRANSLATE_TEXT)
        } else {
            val fontDrawModel = translateView.quranFontDrawModel
            val sura = fontDrawModel.sureNumber
            val aya = fontDrawModel.ayeNumber
            // For suras 1 and 9 the index is aya - 1 (sura 9, aya 5 gives 4); for every other sura
            // it equals the aya (sura 2, aya 5 gives 5).
            val index = if (sura == 9 || sura == 1) aya - 1 else aya
            onBlockTap(StructSureAye(sura, aya, index))
        }
    }
}
