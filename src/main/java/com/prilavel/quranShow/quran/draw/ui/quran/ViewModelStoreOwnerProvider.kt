/*
 * Uses the fragment from a FragmentProvider as the view model store owner, fetching it on each
 * call.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentProvider) :
    Function0<ViewModelStoreOwner> {
    override fun invoke() = fragmentProvider()
}
