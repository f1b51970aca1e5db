/*
 * Supplies the CreationExtras for the fragment's view model: it resolves the store owner from the
 * shared owner lazy and takes that owner's default creation extras when it implements
 * HasDefaultViewModelProviderFactory.
 */
package com.prilavel.telralor.personal.personalTelralorList;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
        CreationExtras extras = factory != null ? factory.getDefaultViewModelCreationExtras() : null;
        // A missing factory or null extras falls back to CreationExtras.Empty, so the view model
        // lazy is never handed null extras.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
