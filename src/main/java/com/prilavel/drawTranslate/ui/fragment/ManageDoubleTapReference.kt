/*
 * Function object that passes a possibly null SureAye to the fragment's manageDoubleTap handler.
 */
package com.prilavel.drawTranslate.ui.fragment

import model.SureAye

class ManageDoubleTapReference(private val receiver: DrawTranslateFragment) :
    (SureAye?) -> Unit {

    override fun invoke(p1: SureAye?) {
        receiver.manageDoubleTap(p1)
    }
}
