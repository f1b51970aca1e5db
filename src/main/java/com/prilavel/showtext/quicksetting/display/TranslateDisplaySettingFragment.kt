/*
 * Reuses the display settings base for the translation text. It hides the controls that only apply
 * to the Quran text, shows translateFontSize in the zoom label and sends zoom clicks to the
 * translation-specific view model methods.
 */
package com.prilavel.showtext.quicksetting.display

import android.view.View

import com.prilavel.hablolmatin.R

import flowobserver.observe

import displaylistener.DisplaySettingListener

class TranslateDisplaySettingFragment(override val displayQuickSettingListener: DisplaySettingListener) :
    Hilt_TranslateDisplaySettingFragment() {

    //region lifecycle
    override fun setupView() {
        super.setupView()
        binding.apply {
            // The translate toggle and the show-text group have no role on this page, so they are
            // removed from the layout.
            translateCb.visibility = View.GONE
            gpShowText.visibility = View.GONE
        }
    }
    //endregion

    //region observer
    override fun observeDisplaySettingUiState() {
        observe(displaySettingViewModel.displaySettingUiState) {
            // Reads translateFontSize rather than fontSize, so this label tracks only the
            // translation zoom.
            binding.zoomPercentTv.text =
                "${it.translateFontSize} ${mContext.getString(R.string.percent)}"
        }
        super.observeDisplaySettingUiState()
    }
    //endregion

    //region onClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.zoom_in -> displaySettingViewModel.zoomInTranslate()
            R.id.zoom_out -> displaySettingViewModel.zoomOutTranslate()
        }
        // Here the base handling runs after the translation zoom call.
        super.onClick(view)
    }
    //endregion

    companion object {
        fun newInstance(displayQuickSettingListener: DisplaySettingListener) =
            TranslateDisplaySettingFragment(displayQuickSettingListener)
    }
}
