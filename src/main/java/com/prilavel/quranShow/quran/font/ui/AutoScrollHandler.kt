/*
 * Function object forwarding each auto-scroll on/off value to the fragment's setAutoScrollChanged.
 */
package com.prilavel.quranShow.quran.font.ui

class AutoScrollHandler(private val fragment: FontQuranFragment) : (Boolean) -> Unit {
    override fun invoke(isChanged: Boolean) = fragment.setAutoScrollChanged(isChanged)
}
