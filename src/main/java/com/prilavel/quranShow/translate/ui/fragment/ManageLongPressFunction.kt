/*
 * Function value that hands each long-press UI state from the view model to the fragment's
 * manageLongPress.
 */
package com.prilavel.quranShow.translate.ui.fragment

class ManageLongPressFunction(
    private val fragment: DrawTranslateFragment
) : (DrawTranslateViewModel.LongPressUiState) -> Unit {
    override fun invoke(longPressUiState: DrawTranslateViewModel.LongPressUiState) = fragment.manageLongPress(longPressUiState)
}
