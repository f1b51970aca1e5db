/*
 * Feeds a ViewPager2 from a list that setData replaces; each page is the stored Fragment at the
 * asked position, so the list order is the page order.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TelralorFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments: ArrayList<Fragment> = ArrayList()

    fun setData(data: ArrayList<Fragment>) {
        fragments.clear()
        fragments.addAll(data)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
