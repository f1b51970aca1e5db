/*
 * Moves the view pager back one page by decrementing its current item.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

private suspend fun DrawQuranFragment.scrollToPreviousPageCoroutine() {
    viewPager.currentItem--
}
