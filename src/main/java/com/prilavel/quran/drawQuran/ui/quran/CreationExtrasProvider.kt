/*
 * Supplies CreationExtras from a lazily resolved ViewModelStoreOwner, using the owner's default
 * extras when it offers them and CreationExtras.Empty otherwise.
 */
package com.prilavel.quran.drawQuran.ui.quran

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner on the first call and reuses it afterwards.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
