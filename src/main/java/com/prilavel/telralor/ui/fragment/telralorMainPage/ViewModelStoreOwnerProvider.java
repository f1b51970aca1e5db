/*
 * Turns a no-argument function into a ViewModelStoreOwner supplier by casting its result; the hub
 * fragment wraps its FragmentProvider this way, which makes the fragment itself the owner.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

class ViewModelStoreOwnerProvider extends Lambda implements Function0<ViewModelStoreOwner> {
    private final Function0 provider;
    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
