/*
 * Function value that forwards a player-setting UI state to the fragment's preparePlaySound.
 */
package com.prilavel.quranShow.translate.ui.fragment

class PreparePlaySoundFunction(
    private val fragment: DrawTranslateFragment
) : (DrawTranslateViewModel.PlayerSettingUiState) -> Unit {
    override fun invoke(playerSettingUiState: DrawTranslateViewModel.PlayerSettingUiState) = fragment.preparePlaySound(playerSettingUiState)
}
