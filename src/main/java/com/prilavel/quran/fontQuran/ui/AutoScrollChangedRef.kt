/*
 * Adapts FontQuranFragment.setAutoScrollChanged to a (Boolean) -> Unit and passes the start flag
 * through unchanged.
 */
package com.prilavel.quran.fontQuran.ui

class AutoScrollChangedRef(private val ref: FontQuranFragment) : (Boolean) -> Unit {
    override fun invoke(start: Boolean) {
        ref.setAutoScrollChanged(start)
    }

}
