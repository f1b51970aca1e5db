/*
 * Supplies the CreationExtras for the fragment's lazily built view model: it reads the owner from
 * the shared lazy and uses that owner's default creation extras when the owner offers them.
 */
package com.prilavel.telralor.ui.fragment.myTelralor;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final Lazy lazyOwner;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(lazyOwner);
        HasDefaultViewModelProviderFactory hasDefaultModelProviderFactory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultModelProviderFactory = null;
        }
        CreationExtras creationExtras = hasDefaultModelProviderFactory != null ? hasDefaultModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        // An owner without the default-factory interface, or one returning null, yields the empty
        // extras singleton, so the view model lazy never receives null.
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }
}
