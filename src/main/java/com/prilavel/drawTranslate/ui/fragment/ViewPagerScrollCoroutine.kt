/*
 * Moves the view pager back one page from its current item.
 */
package com.prilavel.drawTranslate.ui.fragment

fun DrawTranslateFragment.viewPagerScrollCoroutine() {
    viewPager.currentItem = viewPager.currentItem - 1
}
