/*
 * Moves the pager to the page that holds the saved last position. That position is kept as
 * customPosition and then consumed, so it is resolved only once.
 */
package com.prilavel.quranShow.quran.font.ui

internal class ResolveLastPositionCoroutine(private val viewModel: FontQuranSharedViewModel) {

    suspend fun run() {
        // With no saved position, the coroutine returns before anything is consumed.
        val lastPosition = viewModel.lastPositionInPage ?: return
        val newPageIndex = viewModel.getPageIndex(lastPosition.row, lastPosition.column).await()

        viewModel.customPosition = lastPosition
        if (viewModel.viewPagerCurrentIndex != newPageIndex) {
            viewModel._viewPagerState.value = newPageIndex
        }
        viewModel.consumeLastPositionInPage()
    }
}
