package com.prilavel.drawTranslate.ui.fragment

import kotlinx.coroutines.delay

/**
 * Stops auto-scroll first; if that or the wait fails, returns without highlighting or scrolling.
 */
suspend fun DrawTranslateFragment.ayeHighlightCoroutine(surahNumber: Int, ayeNumber: Int) {
    try {
        stopAutoScroll()
        // drawTranslateAdapter is lateinit; reading it before it is set throws
        if (runCatching { drawTranslateAdapter }.isSuccess.not()) {
            // Waits once and does not recheck; if still unset, the access below throws and that
            // block's catch logs it.
            delay(500)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        // Position is computed before highlighting, so a lookup failure skips the highlight,
        // scroll and info bar update.
        val position = getAyeAdapterFirstIndex(surahNumber, ayeNumber)
        /**
         * highlight playing aye
         * */
        drawTranslateAdapter.highlightPlayingAye(
            surahNumber, ayeNumber
        )
        /**
         * scroll to position
         * */
        gotoPosition(position)
        playerAyeNumber = surahNumber
        /**
         * update info bar */
        updateInfoBarData()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
