/*
 * Supplies the CreationExtras that the view model lazy in AddPersonalTelralorFragment needs. It
 * resolves the shared owner lazy and returns that owner's default extras when the owner provides
 * them. Otherwise it returns CreationExtras.Empty.INSTANCE, so the caller never receives null.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * The same owner lazy that the store and factory providers read.
     */
    public final Lazy lazy;

    public CreationExtrasProvider(Lazy lazyHolder) {
        super(0);
        lazy = lazyHolder;
    }

    @Override
    public final Object invoke() {
        // The library accessor returns the lazy's value, so each provider works with the same
        // owner object.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(lazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
