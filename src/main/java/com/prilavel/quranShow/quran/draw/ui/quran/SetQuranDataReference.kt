/*
 * Adapts the fragment's setQuranData into a function value taking a list of QuranItemAdapter
 * items, forwarding each list unchanged.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import java.util.ArrayList

class SetQuranDataReference(private val receiver: DrawQuranFragment) :
    Function1<ArrayList<app.arabic.layout.QuranItemAdapter>, Unit> {
    override fun invoke(
        p1: ArrayList<app.arabic.layout.QuranItemAdapter>
    ) = receiver.setQuranData(p1)
}
