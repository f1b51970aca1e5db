/*
 * Returns the ViewModelStore of the owner held in the shared lazy, which decides where the view
 * model lives; reading the value forces the lazy on first use.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    private final Lazy viewModelOwner;
    public ViewModelStoreProvider(Lazy viewModelOwner) {
        super(0);
        this.viewModelOwner = viewModelOwner;
    }
    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) viewModelOwner.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
