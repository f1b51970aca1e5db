package com.taldafen.powerwheelpicker.android

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical wheel of rows (any RecyclerView adapter); scrolling snaps a row to the centre, and
 * that row is the current position.
 */
class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val snapHelper = LinearSnapHelper()
    private var selected = 0

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val view = snapHelper.findSnapView(layoutManager)
                    if (view != null) selected = getChildAdapterPosition(view).coerceAtLeast(0)
                }
            }
        })
    }

    /** Adapter position of the row at the centre. */
    val currentPosition: Int
        get() = selected

    /** Moves the wheel to [position] (smoothly or at once). */
    fun setSelection(position: Int, smooth: Boolean) {
        val count = adapter?.itemCount ?: 0
        if (count == 0) return
        selected = position.coerceIn(0, count - 1)
        if (smooth) smoothScrollToPosition(selected) else scrollToPosition(selected)
    }
}
