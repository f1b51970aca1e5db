/*
 * Returns the ViewModelStore of the owner resolved from the delegate that QuranTabFragment builds
 * around FragmentOwnerProvider. This store is the one that holds the fragment's lazily created
 * view model.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ce.a_2;

import de.i_2;
import de.j_2;

import sd.e_2;

public final class ViewModelStoreProvider extends j_2 implements a_2 {
    public final e_2 $owner$delegate;

    public ViewModelStoreProvider(e_2 $owner$delegate) {
        super(0);
        this.$owner$delegate = $owner$delegate;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        // The store is fetched from the owner on each invoke and is not kept here.
        ViewModelStore viewModelStore = owner.getViewModelStore();
        i_2.e(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
