/*
 * Supplies the CreationExtras for QuranTabFragment's lazily created view model. On each invoke it
 * resolves the owner delegate to a ViewModelStoreOwner. If that owner has a default factory, its
 * default creation extras are returned. In every other case, including null extras,
 * CreationExtras.Empty.INSTANCE is returned, so the result is never null.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import ce.a_2;

import de.j_2;

import sd.e_2;

public final class CreationExtrasProvider extends j_2 implements a_2 {
    public final e_2 $owner$delegate;

    @Override
    public final Object invoke() {
        // QuranTabFragment passes this same owner delegate to the store, extras and factory
        // providers, so all three work from one owner.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        boolean hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factory;
        if (hasDefaultFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }

        if (factory != null) {
            extras = factory.getDefaultViewModelCreationExtras();
        }

        CreationExtras result = extras;
        if (extras == null) {
            result = CreationExtras.Empty.INSTANCE;
        }

        return result;
    }

    public CreationExtrasProvider(e_2 $owner$delegate) {
        super(0);
        this.$owner$delegate = $owner$delegate;
    }
}
