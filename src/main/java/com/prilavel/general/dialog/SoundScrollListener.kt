/*
 * Once the wheel settles, stores the centered item's index in dialog.soundIndex. If the first
 * visible position lies in the first cycle, or beyond the cycle after startRawIndex, it jumps to
 * that item in the cycle at startRawIndex, so scrolling never reaches either end.
 */
package com.prilavel.general.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SoundScrollListener(
    private val dialog: CustomWheelPickerDialog,
    private val view: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Any other layout manager makes this cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // Start of the full cycle nearest the middle of the endless wheel
            val startRawIndex =
                Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % dialog.sound.size
            // Midpoint of the visible positions modulo the list size, which must be non-zero; e.g.
            // positions 20 to 24 with 8 items give 22 % 8 = 6.
            val centeredIndex = ((firstVisible + lastVisible) / 2) % dialog.sound.size
            dialog.soundIndex = centeredIndex

            // Jump back to the middle when the wheel drifts near either end
            if (firstVisible < dialog.sound.size) {
                view.scrollToPosition(startRawIndex + centeredIndex)
            } else if (firstVisible > startRawIndex + dialog.sound.size) {
                view.scrollToPosition(startRawIndex + centeredIndex)
            }
        }
    }
}
