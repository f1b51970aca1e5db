package com.prilavel.quranShow.quran.draw.ui.quran

/**
 * Adapts calculateCharWidth to a Function1 and holds the fragment strongly.
 */
class CalculateCharWidthReference(private val receiver: DrawQuranFragment) :
    Function1<Pair<Int, Int>, Unit> {
    override fun invoke(p1: Pair<Int, Int>) = receiver.calculateCharWidth(p1)
}
