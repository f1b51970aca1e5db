/*
 * Supplies the CreationExtras used when the sheet's view model is first built. It reads the owner
 * out of the shared owner Lazy. If that owner implements HasDefaultViewModelProviderFactory, its
 * default extras are used; otherwise a fallback applies.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public CreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(owner);
        // Only an owner that implements HasDefaultViewModelProviderFactory is asked for extras;
        // any other owner is treated as null.
        if (!(viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        // Falls back to CreationExtras.Empty, so the view model lazy never receives null. This
        // covers an owner without the interface as well as one that returns null extras.
        if (defaultViewModelCreationExtras == null) {
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
