/*
 * Supplies CreationExtras for view model creation from a lazily resolved owner. It uses the
 * owner's default extras when the owner has a default factory and CreationExtras.Empty otherwise.
 */
package com.prilavel.quranShow.translate.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * owner.value is read on every call, and the first read creates the lazy owner.
     */
    override fun invoke(): CreationExtras = if (owner.value is HasDefaultViewModelProviderFactory)
        (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    else CreationExtras.Empty
}
