/*
 * Finds the page's aye for a given sure and aye, waits for the page to change to it, and then
 * marks it as playing on the main thread. The info bar is refreshed from the same index
 * afterwards.
 */
package com.prilavel.quran.fontQuran.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FontQuranFragment.loadInfoBarState(
    sureNumber: Int, ayeNumber: Int
) {
    // A pair not on the page gives -1, which becomes 0, the page's first aye.
    val indexItem = pageUiData.ayas
        .indexOfFirst { it.sureNumber == sureNumber && it.ayeNumber == ayeNumber }
        .coerceAtLeast(0)
    waitUntilPageChange(indexItem)
    withContext(Dispatchers.Main) {
        _viewModel.updatePlayingAyeView(indexItem)
        playerAyeNumber = ayeNumber
    }
    // Runs in the caller's context, after the main-thread updates have completed.
    _viewModel.updateInfoBarUiState(indexItem)
}
