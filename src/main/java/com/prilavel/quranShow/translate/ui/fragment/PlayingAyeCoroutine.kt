/*
 * Highlights the aye being played and scrolls to it. Auto-scroll stops first, then the adapter
 * marks the aye, the view jumps to the aye's first adapter index, and the info bar refreshes.
 */
package com.prilavel.quranShow.translate.ui.fragment

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun DrawTranslateFragment.PlayingAyeCoroutine(sureIndex: Int, ayeNo: Int) {
    try {
        stopAutoScroll()
        // The lateinit adapter may not be set yet; give it time before highlighting
        if (runCatching { drawTranslateAdapter }.isFailure)
            delay(500.milliseconds)
    } catch (e: Exception) {
        e.printStackTrace()
        // If stopping auto-scroll or the wait throws, nothing is highlighted or scrolled.
        return
    }
    // There is only one wait, so a missing adapter throws here; the error is printed and the
    // highlight and scroll are skipped.
    try {
        val startIndex =
            getAyeAdapterFirstIndex(sureIndex, ayeNo)
        drawTranslateAdapter.highlightPlayingAye(
            sureIndex,
            ayeNo
        )
        gotoPosition(startIndex)
        playerAyeNumber = sureIndex
        updateInfoBarData()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
