/*
 * Adapts FontQuranFragment.initViewPager to an (Int) -> Unit that receives the page.
 */
package com.prilavel.quran.fontQuran.ui

class InitViewPagerRef(private val ref: FontQuranFragment) : (Int) -> Unit {
    override fun invoke(page: Int) {
        ref.initViewPager(page)
    }
}
