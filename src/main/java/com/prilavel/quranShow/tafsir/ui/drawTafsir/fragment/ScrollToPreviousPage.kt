/*
 * Sets the fragment's pager to one below its current item.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

class ScrollToPreviousPage(private val fragment: DrawTafsirFragment) {
    fun scroll() {
        fragment.viewPager.currentItem = fragment.viewPager.currentItem - 1
    }
}
