/*
 * Passes each possibly null SureAye to the fragment's manageDoubleTap handler unchanged.
 */
package com.prilavel.quran.drawQuran.ui.quran

import model.SureAye

class DoubleTapFunction(private val receiver : DrawQuranFragment) :Function1<SureAye?,Unit> {
    override fun invoke(p1: SureAye?) {
        receiver.manageDoubleTap(p1)
    }

}
