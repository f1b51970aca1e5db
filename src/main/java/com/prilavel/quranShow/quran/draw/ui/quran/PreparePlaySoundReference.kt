/*
 * Adapts preparePlaySound of one fragment into a function value that takes the player-setting UI
 * state and forwards it unchanged.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

class PreparePlaySoundReference(private val receiver: DrawQuranFragment) :
    Function1<DrawQuranViewModel.PlayerSettingUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.PlayerSettingUiState) =
        receiver.preparePlaySound(p1)
}
