/*
 * Forwards each display settings UI state to the fragment's manageQuranSettingUiStat handler
 * unchanged.
 */
package com.prilavel.quran.drawQuran.ui.quran

class QuranSettingFunction(private val receiver: DrawQuranFragment) : Function1<DrawQuranViewModel.DisplaySettingUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.DisplaySettingUiState) {
        receiver.manageQuranSettingUiStat(p1)
    }
}
