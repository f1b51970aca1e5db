/*
 * Wraps the fragment's calculateCharWidth as a function value that receives an IntArray of
 * character sizes.
 */
package com.prilavel.quranShow.translate.ui.fragment

class CalculateCharWidthFunction(
    private val fragment: DrawTranslateFragment
) : (IntArray) -> Unit {
    override fun invoke(charsSize: IntArray) = fragment.calculateCharWidth(charsSize)
}
