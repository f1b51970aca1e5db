/*
 * Adapts FontQuranFragment.setQuranUiData to a (FontQuranPageUiData) -> Unit, handing each page's
 * UI data to the fragment.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.quran.fontQuran.model.FontQuranPageUiData

class QuranUiDataRef(private val ref: FontQuranFragment) : (FontQuranPageUiData) -> Unit {
    override fun invoke(pageUiData: FontQuranPageUiData) {
        ref.setQuranUiData(pageUiData)
    }

}
