package com.taldafen.simplecarousel.android

import android.view.View

/**
 * Helper class to find child view in specific state from parent [android.view.ViewGroup].
 */
class ChildViewFinder(private val parentInfoCallback: ParentInfo) {

    /**
     * Returns the child view at [from] index to [to] index, that is in fully visible in the parent view.
     *
     * @param from the start index of finding range.
     * @param to the end index of finding range.
     * @return the first child view that is in fully visible state, or `null` if not found.
     */
    fun findFullyVisibleChild(from: Int, to: Int): View? {
        // With from < to the scan goes upward over from until to; otherwise it goes downward, so
        // to is never visited. If from equals to, nothing is visited and null is returned.
        if (from < to) {
            for (i in from until to) {
                val child = parentInfoCallback.getChildAt(i) ?: continue
                // Parent bounds are read again for every child, not cached once per call.
                val parentStart = parentInfoCallback.getParentStart()
                val parentEnd = parentInfoCallback.getParentEnd()
                val childStart = parentInfoCallback.getChildStart(child)
                val childEnd = parentInfoCallback.getChildEnd(child)
                // Both bounds are inclusive, so a child exactly as large as the parent still
                // counts as fully visible.
                if (childStart >= parentStart && childEnd <= parentEnd) {
                    return child
                }
            }
        } else {
            // Downward scan stops at to + 1; for example from = 5, to = 1 visits 5, 4, 3, 2.
            for (i in from downTo to + 1) {
                val child = parentInfoCallback.getChildAt(i) ?: continue
                val parentStart = parentInfoCallback.getParentStart()
                val parentEnd = parentInfoCallback.getParentEnd()
                val childStart = parentInfoCallback.getChildStart(child)
                val childEnd = parentInfoCallback.getChildEnd(child)
                if (childStart >= parentStart && childEnd <= parentEnd) {
                    return child
                }
            }
        }
        // Reached when the range is empty, every position gave null, or no child matched.
        return null
    }

    /**
     * Returns the child view at [from] index to [to] index, that is in partially visible in parent view.
     *
     * @param from the start index of finding range.
     * @param to the end index of finding range.
     * @return the first child view that is in partially visible state, or `null` if not found.
     */
    fun findPartiallyVisibleChild(from: Int, to: Int): View? {
        if (from < to) {
            for (i in from until to) {
                val child = parentInfoCallback.getChildAt(i) ?: continue
                if (isPartiallyVisible(child)) {
                    return child
                }
            }
        } else {
            for (i in from downTo to + 1) {
                val child = parentInfoCallback.getChildAt(i) ?: continue
                if (isPartiallyVisible(child)) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Returns `true` if the [view] is partially visible in parent view.
     *
     * @param view the view to check whether the view is partially visible.
     * @return `true` if the [view] is partially visible, `false` if not.
     */
    fun isPartiallyVisible(view: View): Boolean {
        val parentStart = parentInfoCallback.getParentStart()
        val parentEnd = parentInfoCallback.getParentEnd()
        val childStart = parentInfoCallback.getChildStart(view)
        val childEnd = parentInfoCallback.getChildEnd(view)
        // True when the child overlaps the parent, edges touching included, but does not cover it
        // entirely. With parent 0..100: child 100..150 is true, child 20..80 is true, and child
        // -10..110 or 0..100 is false.
        return childEnd >= parentStart && childStart <= parentEnd &&
            !(childStart <= parentStart && childEnd >= parentEnd)
    }

    /**
     * Parent information for finding child view.
     *
     * If `null` is returned from [getChildAt], [ChildViewFinder] will skip that position.
     */
    interface ParentInfo {

        /**
         * Returns the child view at the specified [position] of parent view, or `null` if there is no child
         * at [position].
         */
        fun getChildAt(position: Int): View?

        /**
         * Returns the start position of the child view.
         */
        fun getChildStart(child: View): Int

        /**
         * Returns the end position of the child view.
         */
        fun getChildEnd(child: View): Int

        /**
         * Returns the start position of the parent view.
         */
        fun getParentStart(): Int

        /**
         * Returns the end position of the parent view.
         */
        fun getParentEnd(): Int
    }
}
