/*
 * Supplies the two pages of a ViewPager2 for a bottom sheet. Position 0 builds the sound settings
 * tab from the sound listener and sureNumber, and position 1 builds the Quran display settings
 * page from the display listener.
 */
package com.prilavel.showtext.quicksetting.bottomSheet.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prilavel.showtext.quicksetting.display.QuranDisplaySettingFragment
import com.prilavel.showtext.quicksetting.sound.QuranSoundSettingTabFragment

import java.io.Serializable

import displaylistener.DisplaySettingListener

import soundlistener.SoundQuickSettingListener

class QuranBottomSheetPagerAdapter(
    fragment: Fragment,
    private val soundQuickSettingListener: SoundQuickSettingListener?,
    private val displaySettingTabFragment: DisplaySettingListener?,
    private val sureNumber: Int?
) : FragmentStateAdapter(fragment),
    Serializable {
    /**
     * Matches the two branches of createFragment, so the pager only asks for positions 0 and 1 and
     * the else branch is just a fallback.
     */
    override fun getItemCount() = 2
    override fun createFragment(position: Int) = when (position) {
        // The double-bang operators mean the listener and sureNumber must be non-null when this
        // page is created, otherwise a NullPointerException is thrown here.
        0 -> QuranSoundSettingTabFragment.newInstance(soundQuickSettingListener!!, sureNumber!!)
        1 -> QuranDisplaySettingFragment.newInstance(displaySettingTabFragment!!)
        else -> QuranSoundSettingTabFragment.newInstance(soundQuickSettingListener!!, sureNumber!!)
    }
}
