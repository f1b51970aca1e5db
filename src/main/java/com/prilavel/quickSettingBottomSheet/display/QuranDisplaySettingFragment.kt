/*
 * Quran display settings tab for a quick settings sheet. It overrides displayQuickSettingListener
 * with the listener given to its constructor. It sends translate checkbox changes and show text,
 * zoom in and zoom out clicks to the view model. It also keeps a label showing the Quran font size
 * as a percentage.
 */
package com.prilavel.quickSettingBottomSheet.display

import android.view.View
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import displaysetting.DisplaySettingListener

@AndroidEntryPoint
class QuranDisplaySettingFragment(override val displayQuickSettingListener: DisplaySettingListener) :
    Hilt_QuranDisplaySettingFragment(), View.OnClickListener {

    /** The system makes the tab of a shown sheet again through this; that sheet closes in its onCreate. */
    constructor() : this(object : DisplaySettingListener {
        override fun onSettingChanged() = Unit
        override fun onOpenSetting() = Unit
    })

    override fun setupView() {
        super.setupView()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        // Every checked change, including one made with setChecked in code, passes the new checked
        // state to changeTranslateMode.
        binding.translateCb.setOnCheckedChangeListener { _, state: Boolean -> displaySettingViewModel.changeTranslateMode(state) }
        // Here only the show text button is given this fragment as its click listener, so its
        // clicks reach onClick below.
        binding.showTextBtn.setOnClickListener(this)
    }

    /**
     * The label is the raw fontSize, a space, then the percent string, so a fontSize of 120 gives
     * "120 " followed by that string.
     */
    override fun observeDisplaySettingUiState() {
        // Shows the Quran font size as a percentage on every UI state update
        FragmentHelper.collectWhileStarted(this, displaySettingViewModel.displaySettingUiState) { state: BaseDisplaySettingViewModel.DisplaySettingUiState ->
            binding.zoomPercentTv.text = state.fontSize.toString() + " " + FragmentHelper.requireContext(this).getString(R.string.percent)
        }
        // The base version still runs after this collector is registered.
        super.observeDisplaySettingUiState()
    }

    /**
     * The base handling runs first. Zoom in, zoom out and show text ids then call the matching
     * Quran view model action, and any other id does nothing more here.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val id = view.id
        if (id == R.id.iv_zoom_in) {
            displaySettingViewModel.zoomIn()
        } else if (id == R.id.iv_zoom_out) {
            displaySettingViewModel.zoomOut()
        } else if (id == R.id.show_text_btn) {
            displaySettingViewModel.manageShowText()
        }
    }
}
