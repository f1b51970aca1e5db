/*
 * Supplies the CreationExtras for a lazily made view model from the owner held in a shared Lazy.
 * The owner's default creation extras are used when the owner offers them. If it does not, or if
 * they come back null, the empty extras instance is returned.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {
        // The store and factory suppliers are built with this same Lazy, so all three read one
        // owner.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras;
        if (factory != null) {
            extras = factory.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        CreationExtras result = extras;
        if (result == null) {
            result = CreationExtras.Empty.INSTANCE;
        }

        return result;
    }
}
