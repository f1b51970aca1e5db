/*
 * Forwards each long-press UI state to the fragment's manageLongPress handler without changes.
 */
package com.prilavel.quran.drawQuran.ui.quran

class LongPressFunction(private val receiver: DrawQuranFragment) : Function1<DrawQuranViewModel.QuranLongPressUiState, Unit> {
    override fun invoke(p1: DrawQuranViewModel.QuranLongPressUiState) {
        receiver.manageLongPress(p1)
    }
}
