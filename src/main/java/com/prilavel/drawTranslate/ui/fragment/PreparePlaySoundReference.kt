/*
 * Function object that hands each player-setting UI state, unchanged, to the fragment's
 * preparePlaySound method.
 */
package com.prilavel.drawTranslate.ui.fragment

class PreparePlaySoundReference(private val receiver: DrawTranslateFragment) :
    (DrawTranslateViewModel.PlayerSettingUiState) -> Unit {

    override fun invoke(p1: DrawTranslateViewModel.PlayerSettingUiState) {
        receiver.preparePlaySound(p1)
    }
}
