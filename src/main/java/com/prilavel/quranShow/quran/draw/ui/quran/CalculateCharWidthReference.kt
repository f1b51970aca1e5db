/*
 * Adapts the fragment's calculateCharWidth into a function value over a pair of int arrays.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

class CalculateCharWidthReference(private val receiver: DrawQuranFragment) :
    Function1<Pair<IntArray, IntArray>, Unit> {
    override fun invoke(p1: Pair<IntArray, IntArray>) = receiver.calculateCharWidth(p1)
}
