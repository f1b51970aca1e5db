/*
 * Returns the same fragment instance on every call, as a supplier with no arguments.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: DrawTafsirFragment) : () -> (Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
