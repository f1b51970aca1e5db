/*
 * Gives the view model machinery the store that holds the fragment's view model, taken from the
 * store owner in the shared lazy owner.
 */
package com.prilavel.telralor.group.groupTelralorList;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    private final Lazy owner;

    ViewModelStoreProducer(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(owner);
        ViewModelStore store = storeOwner.getViewModelStore();
        // A null store stops here with an exception rather than reaching the view model lookup.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
