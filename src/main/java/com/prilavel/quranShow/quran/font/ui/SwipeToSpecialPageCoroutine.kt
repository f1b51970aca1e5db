/*
 * Awaits the page index for a sura and aye, then switches the view pager to it.
 */
package com.prilavel.quranShow.quran.font.ui

class SwipeToSpecialPageCoroutine(
    private val viewModel: FontQuranSharedViewModel,
    private val sura: Int,
    private val aye: Int
) {
    suspend fun run() {
        val pageIndex = viewModel.getPageIndex(sura, aye).await()
        viewModel._viewPagerState.value = pageIndex
    }
}
