/*
 * Supplies the creation extras for the fragment's view model. It gets the store owner from the
 * shared lazy owner and, when that owner offers default extras, returns them.
 */
package com.prilavel.telralor.group.groupTelralorList;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {
    private final Lazy owner;

    CreationExtrasProducer(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(owner);
        CreationExtras extras;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }
        // An owner that offers no default factory, or a null result, falls back to
        // CreationExtras.Empty, so the caller never gets null.
        return extras == null ? (CreationExtras) CreationExtras.Empty.INSTANCE : extras;
    }
}
