/*
 * Builds the display settings page for the Quran text on an inherited base that provides binding,
 * displaySettingViewModel and mContext. The translate checkbox, the zoom buttons and the show-text
 * button forward user actions to the view model. An observer on displaySettingUiState writes the
 * current fontSize into the zoom label.
 */
package com.prilavel.showtext.quicksetting.display

import android.view.View

import com.prilavel.hablolmatin.R

import flowobserver.observe

import displaylistener.DisplaySettingListener

class QuranDisplaySettingFragment(override val displayQuickSettingListener: DisplaySettingListener) :
    Hilt_QuranDisplaySettingFragment(), View.OnClickListener {

    //region lifecycle
    override fun setupView() {
        // The base setup runs first, so binding is used here only after the base has prepared the
        // view.
        super.setupView()
        setOnClickListener()
    }
    //endregion

    //region setup view
    private fun setOnClickListener() {
        binding.apply {
            translateCb.setOnCheckedChangeListener { _, isChecked ->
                displaySettingViewModel.changeTranslateMode(isChecked)
            }
            // Routes show-text clicks to this fragment's onClick, which maps the view id to a view
            // model call.
            showTextBtn.setOnClickListener(this@QuranDisplaySettingFragment)
        }
    }
    //endregion

    //region observer
    override fun observeDisplaySettingUiState() {
        observe(displaySettingViewModel.displaySettingUiState) {
            // Shows fontSize, a space, then the percent string resource, e.g. fontSize 120 gives
            // "120 " plus that string.
            binding.zoomPercentTv.text =
                "${it.fontSize} ${mContext.getString(R.string.percent)}"
        }
        // The subclass observer is registered first, then the base keeps its own observation.
        super.observeDisplaySettingUiState()
    }
    //endregion

    //region on click
    override fun onClick(view: View) {
        // The base handling runs before the view-model action, the reverse of the translation
        // page.
        super.onClick(view)
        when (view.id) {
            R.id.zoom_in -> displaySettingViewModel.zoomIn()
            R.id.zoom_out -> displaySettingViewModel.zoomOut()
            R.id.show_text_btn -> displaySettingViewModel.manageShowText()
        }
    }
    //endregion

    companion object {
        fun newInstance(displayQuickSettingListener: DisplaySettingListener) =
            QuranDisplaySettingFragment(displayQuickSettingListener)
    }
}
