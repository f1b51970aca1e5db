/*
 * Wraps another provider and casts its result to ViewModelStoreOwner, so invoke throws
 * ClassCastException if that result is not an owner; it feeds the owner lazy in TafsirTabFragment.
 */
package com.prilavel.search.ui.searchTabs.tafsirTab.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ViewModelOwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override // ce.Function0
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
