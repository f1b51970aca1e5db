/*
 * Forwards a value to the fragment's calculateCharWidth. A non-IntArray argument throws on the
 * cast.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

class CharWidthReference(private val fragment: DrawTafsirFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        fragment.calculateCharWidth(p1 as IntArray)
        return Unit
    }
}
