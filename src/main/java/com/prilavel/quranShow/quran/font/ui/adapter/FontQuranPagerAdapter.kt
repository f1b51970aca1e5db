/*
 * Gives ViewPager2 a fixed number of page fragments set at construction. Pager position 0 maps to
 * page 1, so each page fragment receives a one-based page number.
 */
package com.prilavel.quranShow.quran.font.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageFragment

class FontQuranPagerAdapter(
    private var size: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return FontQuranPageFragment.newInstance(position + 1)
    }

    override fun getItemCount(): Int {
        return size
    }
}
