/*
 * Function object that passes each long-press UI state straight to the fragment's manageLongPress
 * handler.
 */
package com.prilavel.drawTranslate.ui.fragment

class ManageLongPressReference(private val receiver: DrawTranslateFragment) :
    (DrawTranslateViewModel.LongPressUiState) -> Unit {

    override fun invoke(p1: DrawTranslateViewModel.LongPressUiState) {
        receiver.manageLongPress(p1)
    }
}
