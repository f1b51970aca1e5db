/*
 * Supplies view-model creation extras from a lazily resolved owner: the owner's default extras
 * when it provides them, otherwise an empty set.
 */
package com.prilavel.drawTranslate.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading the lazy here resolves the owner only when extras are first requested.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
