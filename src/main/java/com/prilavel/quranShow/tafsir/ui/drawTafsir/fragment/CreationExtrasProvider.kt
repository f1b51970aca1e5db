/*
 * Provides creation extras from the lazily resolved owner. It uses the owner's default extras, or
 * CreationExtras.Empty when the owner lacks a default factory.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val ownerLazy: Lazy<(ViewModelStoreOwner)>) : () -> (CreationExtras) {
    override fun invoke(): CreationExtras {
        return ((ownerLazy.value) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
