/*
 * Produces the CreationExtras used to create the fragment's view model. It resolves the store
 * owner from the shared lazy. When that owner implements HasDefaultViewModelProviderFactory and
 * gives non-null default extras, those are returned; in every other case CreationExtras.Empty is
 * returned, so the caller never receives null.
 */
package com.prilavel.telralor.ui.fragment.favoriteTelralor;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * Same lazy as the store and factory providers, so all three resolve one owner.
     */
    public final Lazy owner;

    public CreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.owner);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory)
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) storeOwner;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
