/*
 * Reads the view model store from a lazily resolved owner, which forces the lazy value on the
 * first call.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke() = lazyOwner.value.viewModelStore
}
