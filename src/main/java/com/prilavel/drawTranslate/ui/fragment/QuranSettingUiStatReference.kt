/*
 * Function object that forwards each display-setting UI state to the fragment's
 * manageQuranSettingUiStat method.
 */
package com.prilavel.drawTranslate.ui.fragment

class QuranSettingUiStatReference(private val receiver: DrawTranslateFragment) :
    (DrawTranslateViewModel.DisplaySettingUiState) -> Unit {

    override fun invoke(p1: DrawTranslateViewModel.DisplaySettingUiState) {
        receiver.manageQuranSettingUiStat(p1)
    }
}
