/*
 * Turns any no-argument producer into a ViewModelStoreOwner supplier by invoking it and casting
 * the result. A producer that returns another type fails with ClassCastException when invoked.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0<ViewModelStoreOwner> {
    public final Function0 $ownerProducer;

    public ViewModelStoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
