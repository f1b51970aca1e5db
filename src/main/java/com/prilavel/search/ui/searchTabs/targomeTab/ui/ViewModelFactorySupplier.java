/*
 * Supplies the ViewModelProvider.Factory for the tab's view model. It takes the owner from
 * ownerLazy and uses that owner's default factory when there is one, falling back to the
 * fragment's own default factory otherwise.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ce.a_2;

import de.i_2;
import de.j_2;

import sd.e_2;

public final class ViewModelFactorySupplier extends j_2 implements a_2 {
    public final Fragment fragment;
    public final e_2 ownerLazy;

    public ViewModelFactorySupplier(Fragment fragment, e_2 ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ?
                (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // Falls back when the owner does not offer default factories or returns null; with
        // TarjomeTabFragment's wiring the owner is the fragment itself, so both paths yield the
        // fragment's factory.
        if (factory == null || (defaultViewModelProviderFactory = factory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        i_2.e(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
