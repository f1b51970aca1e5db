/*
 * Runs an auto-scroll toward the last adapter item, pauses it while the user drags, and resumes it
 * when the drag settles. startAutoScroll and stopAutoScroll set the flags. onScrollStateChanged
 * reads those flags to tell a user drag from the automatic scroll. Each run builds a
 * CustomSmoothScroller from the current speed. The instance must be added to the same RecyclerView
 * it was built with.
 */
package com.prilavel.quran.drawQuran.util.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics

class CustomScrollListener(
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    /**
     * True between startAutoScroll and stopAutoScroll; drag events are only tracked while it is
     * set.
     */
    private var isAutoScrolling = false
    private var isUserScrolling = false
    /**
     * Passed to CustomSmoothScroller as milliseconds per inch, so a larger value scrolls more
     * slowly.
     */
    private var speed = 30f
    private val autoScrollSpeedCoefficient = 220

    /**
     * For example, level 2 gives 2 × 220 = 440; at 440 dpi that is 1 ms per pixel.
     */
    private fun calculateAutoScrollSpeed(level: Int) =
        level.toFloat() * autoScrollSpeedCoefficient

    private fun continueAutoScroll() {
        if (!isUserScrolling) {
            // With no adapter this is 0, so a scroller is still started; an empty adapter gives -1
            // and nothing starts.
            val lastIndex = recyclerView.adapter?.itemCount?.minus(1) ?: 0
            if (lastIndex >= 0) {
                val smoothScroller = CustomSmoothScroller(
                    context = recyclerView.context,
                    speed = speed
                ).apply {
                    targetPosition = lastIndex
                }
                // Posting defers the start to the RecyclerView's message queue instead of starting
                // inside the current callback.
                recyclerView.post {
                    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Starting this scroller replaces the running scroll toward the last item. It targets the
     * first visible item and snaps it to the start.
     */
    private fun getCurrentPositionAndScrollToThatPosition() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // No visible item, for example with an empty list, means there is no position to settle
        // on.
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return
        }
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return Float.MAX_VALUE
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }.apply {
            targetPosition = firstVisibleItem
        }
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A drag during auto-scroll marks the user as in control. Only the idle state after such a
        // drag restarts the scroll, so idle events from the automatic scroll itself are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isAutoScrolling) {
            isUserScrolling = true
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isUserScrolling && isAutoScrolling) {
            isUserScrolling = false
            continueAutoScroll()
        }
    }

    fun startAutoScroll(speedLevel: Int) {
        // The speed is updated even when already running; it takes effect when the next scroller
        // is built, for example after a drag.
        speed = calculateAutoScrollSpeed(speedLevel)
        if (!isAutoScrolling) {
            isAutoScrolling = true
            continueAutoScroll()
        }
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        isUserScrolling = false
        // The flags are cleared first so that the idle event after this scroll does not resume
        // auto-scrolling.
        getCurrentPositionAndScrollToThatPosition()
    }

}
