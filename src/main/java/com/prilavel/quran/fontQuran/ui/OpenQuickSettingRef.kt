/*
 * Adapts FontQuranFragment.openQuickSettingBottomSheet to an (Int) -> Unit that takes the page
 * number.
 */
package com.prilavel.quran.fontQuran.ui

class OpenQuickSettingRef(private val ref: FontQuranFragment) : (Int) -> Unit {
    override fun invoke(pageNumber: Int) {
        ref.openQuickSettingBottomSheet(pageNumber)
    }

}
