/*
 * Builds the three pages of the search pager. Position 0 is a Quran page whose fragment class
 * depends on the font type fixed at construction, and positions 1 and 2 are the same
 * translation/tafsir fragment created with type 2 or 3. Switching fonts therefore means installing
 * a new adapter.
 */
package com.prilavel.search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment

import app.config4.FontConfig

class SearchTabPagerAdapter(
    viewLifeCycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val quranFontType: String
) : FragmentStateAdapter(fragmentManager, viewLifeCycle) {

        /**
         * A font type equal to FontConfig.moshafFontFile gives FontQuranTabFragment, and every
         * other value gives QuranTabFragment.
         */
        private fun getQuranFragment (): Fragment {
            return if (quranFontType == FontConfig.moshafFontFile)  FontQuranTabFragment()
            else QuranTabFragment()
        }

        // Tabs: 0 = Quran, 1 = translation (type 2), 2 = tafsir (type 3)
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> getQuranFragment()
                1 -> SearchTarjomeTafsirFragment.newInstance(2)
                2 -> SearchTarjomeTafsirFragment.newInstance(3)
                else -> QuranTabFragment()
            }
        }

        override fun getItemCount(): Int {
            return 3
        }
}
