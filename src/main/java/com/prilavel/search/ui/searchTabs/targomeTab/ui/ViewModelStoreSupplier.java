/*
 * Returns the ViewModelStore of the owner held by ownerLazy, which decides where the view model
 * instance is kept; with TarjomeTabFragment's wiring that is the fragment's own store, so the view
 * model lives as long as the fragment does.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import ce.a_2;

import de.i_2;
import de.j_2;

import sd.e_2;

public final class ViewModelStoreSupplier extends j_2 implements a_2 {
    public final e_2 ownerLazy;

    public ViewModelStoreSupplier(e_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy).getViewModelStore();
        i_2.e(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
