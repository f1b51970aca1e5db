/*
 * Returns the ViewModelStore of the owner resolved from the shared lazy. The view model lives in
 * that store, so it lasts as long as that owner, here the fragment rather than its view.
 */
package com.prilavel.search.ui.searchTabs.tafsirTab.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override // ce.Function0
    public final Object invoke() {
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy).getViewModelStore();
        return viewModelStore;
    }
}
