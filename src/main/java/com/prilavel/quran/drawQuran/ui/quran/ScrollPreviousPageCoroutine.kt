/*
 * Moves the fragment's view pager back one page by decrementing currentItem.
 */
package com.prilavel.quran.drawQuran.ui.quran

class ScrollPreviousPageCoroutine(private val fragment: DrawQuranFragment) {

    suspend fun run() {
        fragment.viewPager.apply { currentItem -= 1 }
    }
}
