/*
 * Supplies the same two-page layout as the Quran adapter, but its display page adjusts the
 * translation text. Pages are created lazily by FragmentStateAdapter from the constructor's
 * listeners and sureNumber.
 */
package com.prilavel.showtext.quicksetting.bottomSheet.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prilavel.showtext.quicksetting.display.TranslateDisplaySettingFragment
import com.prilavel.showtext.quicksetting.sound.QuranSoundSettingTabFragment

import java.io.Serializable

import displaylistener.DisplaySettingListener

import soundlistener.SoundQuickSettingListener

class TranslateBottomSheetPagerAdapter(
    fragment: Fragment,
    private val soundSettingListener: SoundQuickSettingListener?,
    private val displaySettingListener: DisplaySettingListener?,
    private val sureNumber: Int?
) : FragmentStateAdapter(fragment), Serializable {

    /**
     * Two pages: the sound tab and the translation display tab.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int) = when (position) {
        // The sound tab is shared with the Quran adapter, and both arguments must be non-null when
        // this page is built.
        0 -> QuranSoundSettingTabFragment.newInstance(soundSettingListener!!, sureNumber!!)
        // Only the display listener is needed here, but it too must be non-null at creation.
        1 -> TranslateDisplaySettingFragment.newInstance(displaySettingListener!!)

        else -> QuranSoundSettingTabFragment.newInstance(soundSettingListener!!, sureNumber!!)
    }
}
