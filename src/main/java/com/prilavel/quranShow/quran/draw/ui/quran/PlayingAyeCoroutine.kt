/*
 * Moves the fragment to a verse being played. It stops auto-scroll, highlights the verse in the
 * adapter, scrolls to the verse's first adapter index and then refreshes the info bar.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.milliseconds

internal suspend fun DrawQuranFragment.playingAyeCoroutine(sureNumber: Int, ayeNumber: Int) {
    try {
        stopAutoScroll()

        // adapter not created yet: wait a little before highlighting
        if (!isDrawQuranAdapterInitialized()) {
            // The adapter check runs once and is not repeated after the wait.
            delay(500.milliseconds)
        }

        val adapterItemPosition = getAyeAdapterFirstIndex(sureNumber, ayeNumber)
        drawQuranAdapter.highlightPlayingAye(sureNumber, ayeNumber)
        gotoPosition(adapterItemPosition)
        playerAyeNumber = sureNumber

        updateInfoBarData()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
