/*
 * Function object handing each info bar state to the fragment's
 * updateInfoBarAndManageNavigationSureAye, usable wherever a one-argument callback is expected.
 */
package com.prilavel.quranShow.quran.font.ui

import displaysettings.state.InfoBarUiState

class InfoBarNavigationHandler(private val fragment: FontQuranFragment) : (InfoBarUiState) -> Unit {
    override fun invoke(infoBarState: InfoBarUiState) = fragment.updateInfoBarAndManageNavigationSureAye(infoBarState)
}
