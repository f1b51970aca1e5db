/*
 * Adapts manageLongPress of one fragment into a function value that takes the long-press UI state
 * and forwards each call unchanged.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

class ManageLongPressReference(private val receiver: DrawQuranFragment) :
    Function1<DrawQuranViewModel.QuranLongPressUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.QuranLongPressUiState) =
        receiver.manageLongPress(p1)
}
