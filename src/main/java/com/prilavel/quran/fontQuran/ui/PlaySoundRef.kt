/*
 * Adapts FontQuranFragment.preparePlaySound to a function of
 * DrawQuranViewModel.PlayerSettingUiState, passing the player settings straight through.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.quran.drawQuran.ui.quran.DrawQuranViewModel

class PlaySoundRef(private val ref: FontQuranFragment) :
    (DrawQuranViewModel.PlayerSettingUiState) -> Unit {
    override fun invoke(playerSettingUiState: DrawQuranViewModel.PlayerSettingUiState) {
        ref.preparePlaySound(playerSettingUiState)
    }
}
