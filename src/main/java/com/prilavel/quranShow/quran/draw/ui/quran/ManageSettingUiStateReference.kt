/*
 * Forwards each display-setting UI state to the fragment's manageQuranSettingUiStat, packaged as a
 * one-argument function value.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

class ManageSettingUiStateReference(private val receiver: DrawQuranFragment) :
    Function1<DrawQuranViewModel.DisplaySettingUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.DisplaySettingUiState) =
        receiver.manageQuranSettingUiStat(p1)
}
