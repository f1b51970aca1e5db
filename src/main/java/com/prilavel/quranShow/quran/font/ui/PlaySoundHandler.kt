/*
 * Function object that passes each player setting state from DrawQuranViewModel to the fragment's
 * preparePlaySound, returning nothing.
 */
package com.prilavel.quranShow.quran.font.ui

import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel

class PlaySoundHandler(private val fragment: FontQuranFragment) :
    (DrawQuranViewModel.PlayerSettingUiState) -> Unit {
    override fun invoke(playerState: DrawQuranViewModel.PlayerSettingUiState) {
        fragment.preparePlaySound(playerState)
    }
}
