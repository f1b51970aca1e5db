package com.prilavel.quickSettingBottomSheet.display

import android.view.View
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import displaysetting.DisplaySettingListener

@AndroidEntryPoint
class TranslateDisplaySettingFragment(override val displayQuickSettingListener: DisplaySettingListener) :
    Hilt_TranslateDisplaySettingFragment() {

    /** The system makes the tab of a shown sheet again through this; that sheet closes in its onCreate. */
    constructor() : this(object : DisplaySettingListener {
        override fun onSettingChanged() = Unit
        override fun onOpenSetting() = Unit
    })

    override fun setupView() {
        super.setupView()
        // These are hidden because this tab never wires the translate toggle or the show-text
        // action.
        binding.translateCb.visibility = View.GONE
        binding.gpShowText.visibility = View.GONE
    }

    override fun observeDisplaySettingUiState() {
        // Shows the translation font size as a percentage on every UI state update
        FragmentHelper.collectWhileStarted(this, displaySettingViewModel.displaySettingUiState) { state: BaseDisplaySettingViewModel.DisplaySettingUiState ->
            binding.zoomPercentTv.text = state.translateFontSize.toString() + " " + FragmentHelper.requireContext(this).getString(R.string.percent)
        }
        super.observeDisplaySettingUiState()
    }

    /**
     * Here the zoom buttons change the translation font size, not the Quran one. The base handler
     * runs after them.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_zoom_in -> displaySettingViewModel.zoomInTranslate()
            R.id.iv_zoom_out -> displaySettingViewModel.zoomOutTranslate()
        }
        super.onClick(view)
    }

    companion object
}
