/*
 * Adapts FontQuranFragment.manageDoubleTap to a (SureAye) -> Unit and forwards the tapped sure and
 * aye.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.quran.model.SureAye

class ManageDoubleTapRef(private val ref: FontQuranFragment) : (SureAye) -> Unit {
    override fun invoke(sureAyeNumber: SureAye) {
        ref.manageDoubleTap(sureAyeNumber)
    }

}
