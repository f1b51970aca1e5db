/*
 * Function object passing each double-tapped cell state, possibly null, to the fragment's
 * manageDoubleTap.
 */
package com.prilavel.quranShow.quran.font.ui

import app.layout.CellState

class DoubleTapHandler(private val fragment: FontQuranFragment) : (CellState?) -> Unit {
    override fun invoke(cellState: CellState?) = fragment.manageDoubleTap(cellState)
}
