/*
 * Returns the owner's view model store. The owner comes from a Lazy, so it is computed on the
 * first call and reused after that.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<(ViewModelStoreOwner)>) : () -> (ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value).viewModelStore
    }
}
