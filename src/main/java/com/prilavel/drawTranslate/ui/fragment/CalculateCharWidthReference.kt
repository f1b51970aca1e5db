package com.prilavel.drawTranslate.ui.fragment

/**
 * Forwards the int array to the fragment's calculateCharWidth, holding the fragment strongly.
 */
class CalculateCharWidthReference(private val receiver: DrawTranslateFragment) :
    (IntArray) -> Unit {

    override fun invoke(p1: IntArray) {
        receiver.calculateCharWidth(p1)
    }
}
