/*
 * Moves the view pager back one page from its current item.
 */
package com.prilavel.quranShow.translate.ui.fragment

internal suspend fun DrawTranslateFragment.PreviousPageCoroutine() {
    viewPager.setCurrentItem(
        viewPager.currentItem - 1
    )
}
