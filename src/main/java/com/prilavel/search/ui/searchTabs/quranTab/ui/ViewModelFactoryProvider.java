/*
 * Supplies the ViewModelProvider.Factory for QuranTabFragment's lazily created view model. On each
 * invoke it resolves the shared owner delegate. It returns that owner's default factory when the
 * owner offers one and it is non-null, and otherwise falls back to the fragment's own default
 * factory.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ce.a_2;

import de.i_2;
import de.j_2;

import sd.e_2;

public final class ViewModelFactoryProvider extends j_2 implements a_2 {
    public final e_2 $owner$delegate;
    public final Fragment $this_viewModels;

    public ViewModelFactoryProvider(Fragment fragment, e_2 ownerDelegate) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = ownerDelegate;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }

        ViewModelProvider.Factory defaultFactory;
        // The assignment inside the condition calls getDefaultViewModelProviderFactory only when
        // the owner supports it. A null result also triggers the fallback to the fragment.
        if (factory == null || (defaultFactory = factory.getDefaultViewModelProviderFactory()) == null) {
            defaultFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }

        i_2.e(defaultFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultFactory;
    }
}
