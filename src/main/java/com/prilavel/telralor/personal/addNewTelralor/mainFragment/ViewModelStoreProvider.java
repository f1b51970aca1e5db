/*
 * Supplies the ViewModelStore in which the view model lazy keeps and finds its instance. The store
 * is read from the shared owner lazy, so it belongs to the same owner the other providers use.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazyHolder) {
        super(0);
        lazy = lazyHolder;
    }

    @Override
    public final Object invoke() {
        // Reads the store from the owner on each call rather than caching it.
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1(lazy).getViewModelStore();
        // Fails immediately if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
