/*
 * Function object forwarding each index to the fragment's initViewPager.
 */
package com.prilavel.quranShow.quran.font.ui

class ViewPagerInitHandler(private val fragment: FontQuranFragment) : (Int) -> Unit {
    override fun invoke(index: Int) = fragment.initViewPager(index)
}
