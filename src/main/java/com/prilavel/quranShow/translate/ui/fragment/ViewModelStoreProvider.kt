/*
 * Returns the lazily resolved owner's ViewModelStore; the first call forces the owner to be
 * created.
 */
package com.prilavel.quranShow.translate.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
