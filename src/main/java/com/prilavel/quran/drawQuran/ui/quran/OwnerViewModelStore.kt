/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving the owner on the first call.
 */
package com.prilavel.quran.drawQuran.ui.quran

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
