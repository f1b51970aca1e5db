/*
 * Supplies view model creation extras from an owner that is resolved lazily, only when the
 * provider is invoked.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        // An owner without a default factory gets CreationExtras.Empty instead of its own extras.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
