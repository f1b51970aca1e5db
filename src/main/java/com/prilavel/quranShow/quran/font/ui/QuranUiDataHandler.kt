/*
 * Function object forwarding each font page screen state, under a shorter import alias, to
 * setQuranUiData.
 */
package com.prilavel.quranShow.quran.font.ui

import displaysettings.state.FontQuranPageScreenUiState as FontQuranPageScreenState

class QuranUiDataHandler(private val fragment: FontQuranFragment) :
    (FontQuranPageScreenState) -> Unit {
    override fun invoke(uiData: FontQuranPageScreenState) = fragment.setQuranUiData(uiData)
}
