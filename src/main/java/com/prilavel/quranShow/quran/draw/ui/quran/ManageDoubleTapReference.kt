/*
 * Adapts the fragment's manageDoubleTap into a function value; the cell it receives may be null.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import app.layout.CellState

class ManageDoubleTapReference(private val receiver: DrawQuranFragment) :
    Function1<CellState?, Unit> {
    override fun invoke(p1: CellState?) = receiver.manageDoubleTap(p1)
}
