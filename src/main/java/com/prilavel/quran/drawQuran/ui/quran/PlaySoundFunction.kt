/*
 * Forwards each player settings UI state to the fragment's preparePlaySound method unchanged.
 */
package com.prilavel.quran.drawQuran.ui.quran

class PlaySoundFunction(private val receiver: DrawQuranFragment) : Function1<DrawQuranViewModel.PlayerSettingUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.PlayerSettingUiState) {
        receiver.preparePlaySound(p1)
    }
}
