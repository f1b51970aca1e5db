/*
 * Forwards each value to the fragment's manageQuranSettingUiStat. Any value that is not a
 * DisplaySettingUiState throws on the cast.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

class QuranSettingStateReference(private val fragment: DrawTafsirFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        fragment.manageQuranSettingUiStat((p1 as DrawTafsirViewModel.DisplaySettingUiState))
        return Unit
    }
}
