/*
 * Builds the two pages of a bottom sheet pager by position. Page 0 is a sound settings tab for the
 * given sure number. Page 1 is the Quran display settings tab, which gets the display listener.
 */
package com.prilavel.quickSettingBottomSheet.bottomSheet.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.tabs.SoundSettingListener
import displaysetting.DisplaySettingListener
import com.prilavel.quickSettingBottomSheet.display.QuranDisplaySettingFragment
import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment
import java.io.Serializable

class QuranBottomSheetPagerAdapter(fragment: Fragment,
                                   private val soundQuickSettingListener: SoundSettingListener?,
                                   private val displaySettingTabFragment: DisplaySettingListener?,
                                   private val sureNumber: Int?) : FragmentStateAdapter(fragment), Serializable {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position other than 1 gets the sound tab. Each !! throws a NullPointerException only
     * when that page is created, not when the adapter is built, if the matching argument was null.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> QuranSoundSettingTabFragment.newInstance(soundQuickSettingListener!!, sureNumber!!)
            1 -> QuranDisplaySettingFragment(displaySettingTabFragment!!)
            else -> QuranSoundSettingTabFragment.newInstance(soundQuickSettingListener!!, sureNumber!!)
        }
    }
}
