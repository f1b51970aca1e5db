/*
 * Exposes the fragment returned by FragmentProvider as a ViewModelStoreOwner, calling the provider
 * again on each use.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentProvider) : () -> (ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider()
    }
}
