/*
 * Returns the ViewModelStore of the owner held in the shared Lazy. The first read of that Lazy
 * makes the owner through its producer.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy).getViewModelStore();
    }
}
