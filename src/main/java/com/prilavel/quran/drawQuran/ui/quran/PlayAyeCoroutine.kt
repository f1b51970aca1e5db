/*
 * Stops auto-scroll and then highlights the playing aye in the adapter. It then scrolls to the
 * aye's first adapter position, records it as the player's aye and refreshes the info bar.
 */
package com.prilavel.quran.drawQuran.ui.quran

import kotlinx.coroutines.delay

class PlayAyeCoroutine(
    private val fragment: DrawQuranFragment,
    private val ayeNumber: Int,
    private val index: Int
) {
    suspend fun run() {
        try {
            fragment.stopAutoScroll()
            // Give the adapter time to be created before highlighting
            if (fragment.drawQuranAdapter == null)
                delay(500L)
        } catch (e: Exception) {
            e.printStackTrace()
            // If stopping auto-scroll or the wait throws, nothing is highlighted or scrolled.
            return
        }

        try {
            val gotoPosition = fragment.getAyeAdapterFirstIndex(ayeNumber, index)
            fragment.drawQuranAdapter.highlightPlayingAye(ayeNumber, index)
            fragment.gotoPosition(gotoPosition)
            // Set only after highlighting and scrolling succeed, so an exception in an earlier
            // step keeps the previous value and skips the info bar update.
            fragment.playerAyeNumber = ayeNumber

            fragment.updateInfoBarData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
