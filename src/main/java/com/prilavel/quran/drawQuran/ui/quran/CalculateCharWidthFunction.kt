/*
 * Forwards each h_2 value it receives to the fragment's calculateCharWidth method.
 */
package com.prilavel.quran.drawQuran.ui.quran

import wg.h_2

class CalculateCharWidthFunction(private val receiver: DrawQuranFragment) : Function1<h_2, Unit> {
    override fun invoke(p1: h_2) {
        receiver.calculateCharWidth(p1)
    }
}
