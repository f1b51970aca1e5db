/*
 * Turns another no-argument function into a ViewModelStoreOwner supplier by casting whatever it
 * returns; PersonalTelralorFragment wraps it in a lazy after FragmentProvider.
 */
package com.prilavel.telralor.personal.personalTelralorList;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public Object invoke() {
        // A result that does not implement ViewModelStoreOwner throws ClassCastException here.
        return (ViewModelStoreOwner)this.fragmentProvider.invoke();
    }

    public OwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }
}
