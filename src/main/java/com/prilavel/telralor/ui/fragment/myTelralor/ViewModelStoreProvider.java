/*
 * Gives the view model lazy the store that holds the view model, taken from the owner in the lazy
 * shared with the extras and factory providers.
 */
package com.prilavel.telralor.ui.fragment.myTelralor;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy lazyOwner;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(lazyOwner);
        return owner.getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }
}
