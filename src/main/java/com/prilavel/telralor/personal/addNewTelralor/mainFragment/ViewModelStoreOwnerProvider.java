/*
 * Adapts any Function0 into the owner supplier for the view model lazy. It casts each result to
 * ViewModelStoreOwner, so a supplier returning anything else fails with a ClassCastException the
 * first time it is used.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // The wrapped provider is called again on every invoke, but the lazy that holds this
        // object calls it only once.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
