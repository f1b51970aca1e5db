/*
 * Builds the two pages of a bottom sheet pager by position. Page 0 is the same sound settings tab,
 * built from the sound listener and sure number. Page 1 is the translation display settings tab.
 */
package com.prilavel.quickSettingBottomSheet.bottomSheet.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.tabs.SoundSettingListener
import displaysetting.DisplaySettingListener
import com.prilavel.quickSettingBottomSheet.display.TranslateDisplaySettingFragment
import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment
import java.io.Serializable

class TranslateBottomSheetPagerAdapter(fragment: Fragment,
                                       private val soundSettingListener: SoundSettingListener?,
                                       private val displaySettingListener: DisplaySettingListener?,
                                       private val sureNumber: Int?) : FragmentStateAdapter(fragment), Serializable {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Positions other than 0 and 1 fall back to the sound tab. A null listener or sure number
     * fails at page creation through !!, not when the adapter is constructed.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> QuranSoundSettingTabFragment.newInstance(soundSettingListener!!, sureNumber!!)
            1 -> TranslateDisplaySettingFragment(displaySettingListener!!)
            else -> QuranSoundSettingTabFragment.newInstance(soundSettingListener!!, sureNumber!!)
        }
    }
}
