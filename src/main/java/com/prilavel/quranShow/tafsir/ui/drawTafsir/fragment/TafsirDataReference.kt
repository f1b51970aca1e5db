/*
 * Hands each value to the fragment's setTafsirData as an ArrayList. Only the list type is checked
 * at the cast, not its elements.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

class TafsirDataReference(private val fragment: DrawTafsirFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        fragment.setTafsirData(p1 as java.util.ArrayList<tafsir2.TafsirItemAdapter>)
        return Unit
    }
}
