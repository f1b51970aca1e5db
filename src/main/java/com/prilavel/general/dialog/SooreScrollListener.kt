/*
 * Once the wheel stops scrolling, takes the item at the middle of the visible range and saves its
 * index in dialog.sooreIndex. If the first visible position is in the first cycle, or past the
 * cycle after startRawIndex, it jumps to the same item in the cycle at startRawIndex, so the wheel
 * can keep turning either way.
 */
package com.prilavel.general.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SooreScrollListener(
    private val dialog: CustomWheelPickerDialog,
    private val view: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Throws unless the list uses a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // Start of the full cycle nearest the middle of the endless wheel
            val startRawIndex =
                Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % dialog.soore.size
            // Folds the midpoint of the visible positions into the list, so soore must be
            // non-empty; e.g. positions 5 to 9 with 10 items give 7.
            val centeredIndex = ((firstVisible + lastVisible) / 2) % dialog.soore.size
            dialog.sooreIndex = centeredIndex

            // Jump back to the middle when the wheel drifts near either end
            if (firstVisible < dialog.soore.size) {
                view.scrollToPosition(startRawIndex + centeredIndex)
            } else if (firstVisible > startRawIndex + dialog.soore.size) {
                view.scrollToPosition(startRawIndex + centeredIndex)
            }
        }
    }
}
