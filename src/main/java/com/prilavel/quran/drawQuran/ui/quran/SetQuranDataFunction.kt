/*
 * Hands each ArrayList it receives, of any element type, to the fragment's setQuranData method.
 */
package com.prilavel.quran.drawQuran.ui.quran

import java.util.ArrayList

class SetQuranDataFunction(private val receiver: DrawQuranFragment) : Function1<ArrayList<*>, Unit> {
    override fun invoke(p1: ArrayList<*>) {
        receiver.setQuranData(p1)
    }
}
