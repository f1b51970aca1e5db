/*
 * Function value that passes a display-setting UI state from the view model to the fragment's
 * manageQuranSettingUiStat handler.
 */
package com.prilavel.quranShow.translate.ui.fragment

class ManageSettingUiStateFunction(
    private val fragment: DrawTranslateFragment
) : (DrawTranslateViewModel.DisplaySettingUiState) -> Unit {
    override fun invoke(quranSettingUiState: DrawTranslateViewModel.DisplaySettingUiState) = fragment.manageQuranSettingUiStat(quranSettingUiState)
}
