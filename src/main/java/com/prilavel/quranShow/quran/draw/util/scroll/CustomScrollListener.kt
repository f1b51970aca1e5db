/*
 * Scrolls a RecyclerView toward its last item on its own, pausing while the user drags and
 * resuming once the list settles. startAutoScroll sets the pace and starts it. The pause and
 * resume work only if this object is also added as the list's scroll listener. stopAutoScroll ends
 * it and aligns the first visible item to the top.
 */
package com.prilavel.quranShow.quran.draw.util.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics

class CustomScrollListener(
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {
    private var isAutoScrolling = false
    private var isUserScrolling = false
    private val autoScrollSpeedCoefficient = 220
    private var speed: Float = 30f

    /**
     * Gives milliseconds per inch for CustomSmoothScroller, so a larger rawProgress scrolls
     * slower: 1 gives 220, which at 440 dpi is 0.5 ms per pixel.
     */
    private fun calculateAutoScrollSpeed(rawProgress: Int): Float {
        return rawProgress * autoScrollSpeedCoefficient.toFloat()
    }

    private fun continueAutoScroll() {
        if (!isUserScrolling) {
            // With no adapter this yields 0; with an empty adapter it yields -1, so nothing
            // starts.
            val maxPosition = recyclerView.adapter?.itemCount?.minus(1) ?: 0
            if (maxPosition >= 0) {
                val smoother = CustomSmoothScroller(recyclerView.context, speed)
                smoother.targetPosition = maxPosition
                recyclerView.post {
                    recyclerView.layoutManager?.startSmoothScroll(smoother)
                }
            }
        }
    }


    fun startAutoScroll(rawProgress: Int) {
        speed = calculateAutoScrollSpeed(rawProgress)
        // A running scroller keeps the speed it was built with, so the new speed takes effect only
        // on the next resume.
        if (!isAutoScrolling) {
            isAutoScrolling = true
            continueAutoScroll()
        }
    }

    private fun getCurrentPositionAndScrollToThatPosition() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val firstVisiblePosition = it.findFirstVisibleItemPosition()
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                    override fun getVerticalSnapPreference() = SNAP_TO_START

                    // The least time per pixel: the alignment ends within a frame. (Float.MAX_VALUE
                    // made it last for days, the list settling on every frame after the stop.)
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return Float.MIN_VALUE
                    }
                }
                smoothScroller.targetPosition = firstVisiblePosition
                it.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isAutoScrolling) {
            isUserScrolling = true
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isUserScrolling && isAutoScrolling) {
            // Resumes only when the user's drag ends while auto-scroll is still on, building a new
            // scroller with the current speed.
            isUserScrolling = false
            continueAutoScroll()
        }
    }


    fun stopAutoScroll() {
        isAutoScrolling = false
        isUserScrolling = false
        // Starting this scroller replaces the running auto-scroll, so the list stops with an
        // item's edge at the top.
        getCurrentPositionAndScrollToThatPosition()
    }


}
