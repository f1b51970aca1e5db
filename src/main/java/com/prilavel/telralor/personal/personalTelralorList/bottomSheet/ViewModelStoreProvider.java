/*
 * Returns the ViewModelStore of the owner held in the shared Lazy, resolving that owner on first
 * use. The view model lazy keeps its instance in this store, so the view model lives as long as
 * that owner does.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.owner).getViewModelStore();
    }
}
