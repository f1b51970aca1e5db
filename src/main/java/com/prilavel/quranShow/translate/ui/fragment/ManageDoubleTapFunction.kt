/*
 * Function value that passes a possibly null CellState to the fragment's double-tap handler.
 */
package com.prilavel.quranShow.translate.ui.fragment

import app.layout.CellState

class ManageDoubleTapFunction(
    private val fragment: DrawTranslateFragment
) : (CellState?) -> Unit {
    override fun invoke(cellState: CellState?) = fragment.manageDoubleTap(cellState)
}
