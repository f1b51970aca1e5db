/*
 * Adapts FontQuranFragment.updatePageAyeIndex to an (AyeIndexRange) -> Unit, forwarding the range
 * without change.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.quran.model.AyeIndexRange

class PageAyeIndexRef(private val ref: FontQuranFragment) : (AyeIndexRange) -> Unit {
    override fun invoke(ayeIndexRange: AyeIndexRange) {
        ref.updatePageAyeIndex(ayeIndexRange)
    }

}
