/*
 * Returns the ViewModelStore of the owner resolved from the shared lazy; this store is where the
 * created view model is kept and looked up on later requests.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1($owner$delegate).getViewModelStore();
        // Fails with an exception if the owner returns a null store, rather than passing null on.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
