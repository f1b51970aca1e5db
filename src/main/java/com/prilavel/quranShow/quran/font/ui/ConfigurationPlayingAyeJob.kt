package com.prilavel.quranShow.quran.font.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FontQuranFragment.configurationPlayingAye(surahNumber: Int, ayeNumber: Int){
    // falls back to the first index when the aye is not on the current page
    val currentPageIndex = pageUiData.guranData.indexOfFirst { it.surahNumber == surahNumber && it.ayeNumber == ayeNumber }
        .let { if (it < 0) 0 else it }
    // The pager must reach the page before the playing aye view updates on the main thread.
    waitUntilPageChange(currentPageIndex)

    withContext(Dispatchers.Main){
        _viewModel.updatePlayingAyeView(currentPageIndex)
        playerAyeNumber = ayeNumber
    }
    _viewModel.updateInfoBarUiState(currentPageIndex)
}
