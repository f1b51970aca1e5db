/*
 * Wraps another Function0 and casts its result to ViewModelStoreOwner, so a supplier returning
 * anything else fails with a ClassCastException. The report fragment wraps a FragmentSupplier,
 * which makes the fragment itself the owner.
 */
package com.prilavel.telralor.personal.telralorReport;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public ViewModelStoreOwnerSupplier(
            Function0 function0) {
        super(0);
        this.supplier = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
