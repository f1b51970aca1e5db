/*
 * Returns the same fragment on every call, as a no-argument function value.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

class FragmentProvider(private val fragment: DrawQuranFragment) :
    Function0<DrawQuranFragment> {
    override fun invoke() = fragment
}
