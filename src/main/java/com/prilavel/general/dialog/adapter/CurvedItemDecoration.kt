/*
 * On each draw pass, sets every child's scale from how far its center sits from the parent's
 * vertical center, so the middle row is largest and rows toward the edges shrink.
 */
package com.prilavel.general.dialog.adapter

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class CurvedItemDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val halfOfTheParentHeight = parent.height / 2

        // Past 70% of half the height, children stay at MIN_SCALE.
        val maxDistanceToChangeScale = halfOfTheParentHeight * 0.7f

        // Children shrink linearly from MAX_SCALE at the center down to MIN_SCALE
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childCenter = (child.top + child.bottom) / 2
            val centerOfYCoordinate = halfOfTheParentHeight - childCenter
            val distance =
                Math.min(maxDistanceToChangeScale, Math.abs(centerOfYCoordinate).toFloat())

            // Maps the distance linearly onto 1.2 down to 0.6; e.g. a height of 1000 gives a max
            // of 350, so a child 175 px off center gets 0.9.
            val scale = (distance - 0f) * (MIN_SCALE - MAX_SCALE) / (maxDistanceToChangeScale - 0f) + MAX_SCALE
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    companion object {
        private const val MIN_SCALE = 0.6f
        private const val MAX_SCALE = 1.2f
        private const val SCALE_FACTOR = 0.3f
    }
}
