/*
 * Points the view at a sura and number. It stores the number and its aye as the initial target,
 * then awaits the page index. If that page is already shown, it publishes an item position to
 * scroll to. Otherwise it switches the pager and keeps a CellState for later.
 */
package com.prilavel.quranShow.quran.font.ui

import app.layout.CellState

internal class GotoSureCoroutine(
    private val model: FontQuranSharedViewModel,
    private val sura: Int,
    private val number: Int,
    private val targetPage: Int
) {

    suspend fun run() {
        val aye: Int = model.getAye(sura, number)
        model.initialTargetSure = number
        model.initialTargetAye = aye
        val pageIndex: Int = model.getPageIndex(number, sura).await()
        // Already on the target page: scroll directly; otherwise switch page and remember the target.
        if (targetPage == pageIndex) {
            model._gotoPosition.value = model.getItemPosition(number, aye)
            model.customPosition = null
        } else {
            model._viewPagerState.value = pageIndex
            // The aye fills both trailing CellState fields, the same shape as a single-cell
            // position.
            model.customPosition = CellState(number, aye, aye)
        }
    }
}
