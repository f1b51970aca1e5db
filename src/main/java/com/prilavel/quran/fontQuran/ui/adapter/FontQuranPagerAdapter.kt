/*
 * Supplies one page fragment per position to a ViewPager2, with the page count fixed at
 * construction.
 */
package com.prilavel.quran.fontQuran.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prilavel.quran.fontQuran.ui.quranPage.FontQuranPageFragment

class FontQuranPagerAdapter(private val size: Int, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = size

    override fun createFragment(position: Int): Fragment =
        FontQuranPageFragment.new(position + 1)

}
