/*
 * Turns long presses and drags on a RecyclerView of tafsir text rows into a character-range
 * selection and reports each change through callbacks. A long press finds the row and its glyphs,
 * then widens the touched character to the run bounded by punctuation. Later move events grow that
 * range around the stored anchor. An ACTION_DOWN near a handle point drags that handle instead,
 * and the two handles swap roles if one crosses the fixed end. currentState, isTracking and
 * dragMode are shared by every path. Tracking starts in onLongPress or the handle check and ends
 * in finishSelection, cancelSelection or clearSelection.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.selection

import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.tafsir.selection.TafsirSelectionState
import app.tafsir.selection.copy
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirFontDrawModel
import app.telralor.data.HistoryDatabaseHelper.Companion.findNearestIndex
import app.telralor.data.HistoryDatabaseHelper.Companion.isPunctuation
import app.telralor.data.HistoryDatabaseHelper.Companion.layoutGlyphs

/**
 * هندلر انتخاب متن روی ساختار RecyclerView (Native Selection).
 */
class TafsirSelectionHandler(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val getLineData: (Int) -> TafsirFontDrawModel?,
    private val getAdapterModel: () -> TafsirAdapterModel,
    private val onSelectionChanged: (TafsirSelectionState) -> Unit,
    private val onSelectionComplete: (TafsirSelectionState) -> Unit,
    private val onSelectionCancelled: () -> Unit,
) : RecyclerView.OnItemTouchListener {

    companion object {
        /** دقت لمس دستگیره‌ها */
        private const val HANDLE_HIT_SLOP_PX = 85f

        /** فاصله نسبی دستگیره از ارتفاع سطر */
        private const val HANDLE_Y_OFFSET_RATIO = 0.75f
        /**
         * Used for the handle measured with isEnd = true, which is the logical start handle in
         * onInterceptTouchEvent.
         */
        private const val HANDLE_START_Y_OFFSET_RATIO = 0.25f

        /** ارتفاع ناحیه اسکرول خودکار */
        private const val AUTO_SCROLL_EDGE_PX = 80
        /**
         * Pixels scrolled per move event while the finger is inside the edge band.
         */
        private const val AUTO_SCROLL_STEP_PX = 18
    }

    // ═══════════════════════ State ══════════════════════════════════

    private var currentState = TafsirSelectionState.DEFAULT
    /**
     * Set by a long press or a handle grab and cleared by finishSelection, cancelSelection or
     * clearSelection; while it is set, move events reshape the range instead of only feeding the
     * gesture detector.
     */
    private var isTracking = false
    /**
     * Picks the branch of updateTouchPosition that reshapes the range; it can flip between the two
     * handle modes in the middle of a drag.
     */
    private var dragMode = DragMode.NONE

    /** مراحل درگ */
    enum class DragMode {
        NONE, NEW_SELECTION, DRAG_START_HANDLE, DRAG_END_HANDLE
    }

    // ═══════════════ GestureDetector ════════════════════════════════

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            // A negative position means no row was found, so the press is ignored.
            val adapterPos = getAdapterPositionAt(e.x, e.y)
            if (adapterPos < 0) return

            val lineData = getLineData(adapterPos) ?: return
            val adapterModel = getAdapterModel()
            val glyphs = layoutGlyphs(lineData, adapterModel.hashtable, adapterModel.paint)
            // The raw index can fall outside textLineData, so it is clamped before use.
            val rawCharIndex = findNearestIndex(glyphs, e.x, lineData.mainX)
            // محدود‌کردن به محدوده معتبر textLineData
            val safeLen = lineData.textLineData.size
            // An empty row yields the range 0..0.
            val charRange = if (safeLen == 0) {
                Pair(0, 0)
            } else {
                val charIndex = rawCharIndex.coerceIn(0, safeLen - 1)
                val ch = lineData.textLineData[charIndex]
                // A punctuation character is selected alone; otherwise the range widens both ways
                // up to the next punctuation or the row edge. Example: for a, b, ',', c, d with
                // ',' as punctuation, a press on index 3 gives 3..4 and a press on index 2 gives
                // 2..2.
                if (isPunctuation(ch)) {
                    // فقط همین یک کاراکتر انتخاب شود
                    Pair(charIndex, charIndex)
                } else {
                    var lo = charIndex
                    while (lo > 0 && !isPunctuation(lineData.textLineData[lo - 1])) lo--
                    var hi = charIndex
                    while (hi < safeLen - 1 && !isPunctuation(lineData.textLineData[hi + 1])) hi++
                    Pair(lo, hi)
                }
            }

            // اعمال هاپتیک
            triggerHapticFeedback()

            // Marks this press as the start of a new-selection drag, so the following move events
            // extend from this word.
            isTracking = true
            dragMode = DragMode.NEW_SELECTION

            val sc = charRange.first
            val ec = charRange.second
            // Seeded with the pressed row and the word bounds, which NEW_SELECTION moves later
            // read back as anchorLine, anchorStartChar and anchorEndChar.
            currentState = TafsirSelectionState(
                true,
                adapterPos,
                sc,
                adapterPos,
                ec,
                adapterPos,
                sc,
                ec,
            )

            onSelectionChanged(currentState)

            // Stops ancestor views from intercepting the drag that follows the long press.
            recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap while a selection is shown dismisses it and consumes the tap.
            if (currentState.isActive) {
                cancelSelection()
                return true
            }
            return false
        }
    })

    // ═══════════════ OnItemTouchListener Logic ══════════════════════

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // ۱. بررسی دستگیره‌ها برای شروع درگ (فقط روی ACTION_DOWN)
        if (e.actionMasked == MotionEvent.ACTION_DOWN && currentState.isActive) {
            // When isReversed is set, the end fields hold the logical start, so lines and
            // characters are swapped before the handles are located. The start handle is measured
            // with isEnd = true, so its point uses the glyph's rightX and the 0.25 height ratio.
            val logicalStartLine = if (currentState.isReversed) currentState.endLine else currentState.startLine
            val logicalStartChar = if (currentState.isReversed) currentState.endCharIndex else currentState.startCharIndex
            val startHandlePos = getHandlePosition(logicalStartLine, logicalStartChar, isEnd = true)

            val logicalEndLine = if (currentState.isReversed) currentState.startLine else currentState.endLine
            val logicalEndChar = if (currentState.isReversed) currentState.startCharIndex else currentState.endCharIndex
            val endHandlePos = getHandlePosition(logicalEndLine, logicalEndChar, isEnd = false)

            // A handle whose row is not laid out gets Float.MAX_VALUE and cannot be grabbed.
            val distToStart = startHandlePos?.let { Math.hypot((e.x - it.x).toDouble(), (e.y - it.y).toDouble()).toFloat() } ?: Float.MAX_VALUE
            val distToEnd = endHandlePos?.let { Math.hypot((e.x - it.x).toDouble(), (e.y - it.y).toDouble()).toFloat() } ?: Float.MAX_VALUE

            // A handle is hit within 85 px. When both are in reach, the start handle wins unless
            // the end handle is strictly nearer. Returning true makes RecyclerView send the rest
            // of the gesture to onTouchEvent.
            if (distToStart <= HANDLE_HIT_SLOP_PX && distToStart <= distToEnd) {
                // شروع کشیدن دستگیره شروع (Start Handle)
                dragMode = DragMode.DRAG_START_HANDLE
                isTracking = true
                triggerHapticFeedback()
                onSelectionChanged(currentState)
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            } else if (distToEnd <= HANDLE_HIT_SLOP_PX) {
                // شروع کشیدن دستگیره پایان (End Handle)
                dragMode = DragMode.DRAG_END_HANDLE
                isTracking = true
                triggerHapticFeedback()
                onSelectionChanged(currentState)
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }

        // ۲. عبور لمس‌ها از GestureDetector
        gestureDetector.onTouchEvent(e)

        // ۳. مدیریت حالت درگ
        if (isTracking) {
            val action = e.actionMasked
            // Ending the gesture here finalizes the range but still returns false.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                finishSelection()
                return false
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // A move during tracking claims the gesture, so later events arrive at
                // onTouchEvent.
                updateTouchPosition(e.x, e.y)
                return true
            }
            return false
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Without a drag, events only feed the gesture detector, so a long press or a tap can
        // still start or cancel a selection.
        if (!isTracking) {
            gestureDetector.onTouchEvent(e)
            return
        }

        val action = e.actionMasked
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                updateTouchPosition(e.x, e.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishSelection()
            }
        }
    }

    /**
     * Requests are ignored, so a child asking to keep events does not end tracking here.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no-op
    }

    // ═══════════════════════ Logic ══════════════════════════════════

    private fun updateTouchPosition(x: Float, y: Float) {
        // Each move within 80 px of the top or bottom scrolls 18 px that way; with a height of
        // 1000, y = 950 is past 920 and scrolls down. Scrolling happens only on move events, so a
        // finger held still stops it.
        if (y < AUTO_SCROLL_EDGE_PX) {
            recyclerView.scrollBy(0, -AUTO_SCROLL_STEP_PX)
        } else if (y > (recyclerView.height - AUTO_SCROLL_EDGE_PX)) {
            recyclerView.scrollBy(0, AUTO_SCROLL_STEP_PX)
        }

        val targetAdapterPos = getAdapterPositionAt(x, y)
        if (targetAdapterPos < 0) return

        val lineData = getLineData(targetAdapterPos) ?: return
        val adapterModel = getAdapterModel()
        val targetGlyphs = layoutGlyphs(lineData, adapterModel.hashtable, adapterModel.paint)
        // Unlike in onLongPress, this index is not clamped to textLineData.
        val targetCharIndex = findNearestIndex(targetGlyphs, x, lineData.mainX)

        val newState = when (dragMode) {
            DragMode.DRAG_START_HANDLE -> {
                // کشیدن دستگیره شروع: شروع جدید را جایگزین می‌کنیم
                val activeFixedLine = if (currentState.isReversed) currentState.startLine else currentState.endLine
                val activeFixedChar = if (currentState.isReversed) currentState.startCharIndex else currentState.endCharIndex

                // While the target is at or before the fixed point, it becomes the new start. Past
                // that point, the range is rebuilt with the fixed point as start, and the mode
                // switches to end-handle dragging so the same finger keeps moving the free end.
                if (targetAdapterPos < activeFixedLine || (targetAdapterPos == activeFixedLine && targetCharIndex <= activeFixedChar)) {
                    currentState.copy(
                        startLine = targetAdapterPos,
                        startCharIndex = targetCharIndex,
                        endLine = activeFixedLine,
                        endCharIndex = activeFixedChar,
                        anchorLine = activeFixedLine,
                        anchorStartChar = activeFixedChar,
                        anchorEndChar = activeFixedChar
                    )
                } else {
                    // دستگیره شروع رفت جای دستگیره پایان!
                    dragMode = DragMode.DRAG_END_HANDLE
                    currentState.copy(
                        startLine = activeFixedLine,
                        startCharIndex = activeFixedChar,
                        endLine = targetAdapterPos,
                        endCharIndex = targetCharIndex,
                        anchorLine = activeFixedLine,
                        anchorStartChar = activeFixedChar,
                        anchorEndChar = activeFixedChar
                    )
                }
            }

            DragMode.DRAG_END_HANDLE -> {
                // کشیدن دستگیره پایان: پایان جدید را جایگزین می‌کنیم
                val activeFixedLine = if (currentState.isReversed) currentState.endLine else currentState.startLine
                val activeFixedChar = if (currentState.isReversed) currentState.endCharIndex else currentState.startCharIndex

                // Equal positions keep the current mode in both handle cases, so a zero-width
                // range never flips modes.
                if (targetAdapterPos > activeFixedLine || (targetAdapterPos == activeFixedLine && targetCharIndex >= activeFixedChar)) {
                    currentState.copy(
                        startLine = activeFixedLine,
                        startCharIndex = activeFixedChar,
                        endLine = targetAdapterPos,
                        endCharIndex = targetCharIndex,
                        anchorLine = activeFixedLine,
                        anchorStartChar = activeFixedChar,
                        anchorEndChar = activeFixedChar
                    )
                } else {
                    // دستگیره پایان رفت قبل از دستگیره شروع!
                    dragMode = DragMode.DRAG_START_HANDLE
                    currentState.copy(
                        startLine = targetAdapterPos,
                        startCharIndex = targetCharIndex,
                        endLine = activeFixedLine,
                        endCharIndex = activeFixedChar,
                        anchorLine = activeFixedLine,
                        anchorStartChar = activeFixedChar,
                        anchorEndChar = activeFixedChar
                    )
                }
            }

            DragMode.NEW_SELECTION -> {
                // روال اولیه توسعه انتخاب متن (انگشت در حال درگ کردن صفحه برای انتخاب جدید)
                val anchorLine = currentState.anchorLine
                val anchorStartChar = currentState.anchorStartChar

                when {
                    targetAdapterPos > anchorLine -> {
                        currentState.copy(
                            startLine = anchorLine,
                            startCharIndex = anchorStartChar,
                            endLine = targetAdapterPos,
                            endCharIndex = targetCharIndex
                        )
                    }
                    targetAdapterPos < anchorLine -> {
                        currentState.copy(
                            startLine = targetAdapterPos,
                            startCharIndex = targetCharIndex,
                            endLine = anchorLine,
                            endCharIndex = currentState.anchorEndChar
                        )
                    }
                    else -> {
                        if (targetCharIndex < anchorStartChar) {
                            currentState.copy(
                                startLine = anchorLine,
                                startCharIndex = targetCharIndex,
                                endLine = anchorLine,
                                endCharIndex = currentState.anchorEndChar
                            )
                        } else {
                            val maxEnd = maxOf(targetCharIndex, currentState.anchorEndChar)
                            currentState.copy(
                                startLine = anchorLine,
                                startCharIndex = anchorStartChar,
                                endLine = anchorLine,
                                endCharIndex = maxEnd
                            )
                        }
                    }
                }
            }
            DragMode.NONE -> {
                currentState
            }
        }

        // The states are compared with !=, so onSelectionChanged is skipped when equals reports no
        // change.
        if (newState != currentState) {
            currentState = newState
            onSelectionChanged(currentState)
        }
    }

    private fun finishSelection() {
        // The range is kept after the finger lifts and is reported only when it is active and has
        // a valid start row.
        isTracking = false
        dragMode = DragMode.NONE
        recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
        val state = currentState
        if (state.isActive && state.startLine >= 0) {
            onSelectionComplete(state)
        }
    }

    private fun cancelSelection() {
        // Unlike clearSelection, this also calls onSelectionCancelled.
        isTracking = false
        dragMode = DragMode.NONE
        currentState = TafsirSelectionState.DEFAULT
        recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
        onSelectionCancelled()
    }

    // ═══════════════════════ Helper Methods ═════════════════════════

    private fun getAdapterPositionAt(x: Float, y: Float): Int {
        // When the point is off every child, as during edge auto-scroll, a point at or above the
        // top maps to the first visible row and any other point to the last. The result is -1
        // without a LinearLayoutManager or with no visible rows.
        val child = recyclerView.findChildViewUnder(x, y) ?: run {
            val layoutManager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return -1
            return if (y <= 0) layoutManager.findFirstVisibleItemPosition()
            else layoutManager.findLastVisibleItemPosition()
        }
        return recyclerView.getChildAdapterPosition(child)
    }

    private fun getHandlePosition(line: Int, charIndex: Int, isEnd: Boolean): PointF? {
        // Returns null for negative bounds, a row not currently laid out, or a row with no glyphs.
        if (line < 0 || charIndex < 0) return null
        val layoutManager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return null
        val view = layoutManager.findViewByPosition(line) ?: return null
        val item = getLineData(line) ?: return null
        val adapterModel = getAdapterModel()
        val glyphs = layoutGlyphs(item, adapterModel.hashtable, adapterModel.paint)
        if (glyphs.isEmpty()) return null

        // The index is clamped to the glyph list, so an index past the end lands on the last
        // glyph.
        val safeIdx = charIndex.coerceIn(0, glyphs.size - 1)
        val bound = glyphs[safeIdx]

        // X is taken from the right or left edge of the glyph bound
        val anchorX = view.x + if (isEnd) bound.rightX else bound.leftX
        // isEnd picks 0.25 of the row height, otherwise 0.75; on a 120 px row the point sits 30 or
        // 90 px below the row's top, offset by view.y like the x value by view.x.
        val ratio = if (isEnd) HANDLE_START_Y_OFFSET_RATIO else HANDLE_Y_OFFSET_RATIO
        val anchorY = view.y + (view.height * ratio)

        return PointF(anchorX, anchorY)
    }

    private fun triggerHapticFeedback() {
        // API 31 and up use VibratorManager's default vibrator, API 26 to 30 use the Vibrator
        // service with the same effect, and older devices get a plain 40 ms vibration. If the
        // service is missing, no feedback is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(VibratorManager::class.java)
            vibratorManager?.defaultVibrator?.vibrate(androidx.browser.trusted.SelectionHaptics.selectionStartPulse())
        } else {
            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(androidx.browser.trusted.SelectionHaptics.selectionStartPulse())
                } else {
                    @Suppress("DEPRECATION") vibrator.vibrate(40)
                }
            }
        }
    }

    fun clearSelection() {
        // Resets without firing any callback.
        isTracking = false
        dragMode = DragMode.NONE
        currentState = TafsirSelectionState.DEFAULT
        recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
    }
    fun restoreSelection(state: TafsirSelectionState) {
        // Replaces the state and drops any drag in progress without firing callbacks; the restored
        // range's handles can then be grabbed.
        currentState = state
        dragMode = DragMode.NONE
        isTracking = false
    }
    /** وضعیت لحظه‌ای ترکینگ انتخاب */
    fun isCurrentlyTracking(): Boolean = isTracking

    fun syncState(state: TafsirSelectionState) {
        // Ignored while a drag is tracking, so outside updates cannot overwrite the range under
        // the finger.
        if (!isTracking) {
            currentState = state
        }
    }
}
