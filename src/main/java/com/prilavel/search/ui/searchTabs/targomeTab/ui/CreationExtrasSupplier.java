/*
 * Supplies the creation extras for the tab's view model: it reads the shared owner out of
 * ownerLazy and, when that owner offers default view model creation extras, returns them;
 * otherwise it returns CreationExtras.Empty.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import ce.a_2;

import de.j_2;

import sd.e_2;

public final class CreationExtrasSupplier extends j_2 implements a_2 {
    public final e_2 ownerLazy;

    public CreationExtrasSupplier(e_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ?
                (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = null;
        if (factory != null) {
            extras = factory.getDefaultViewModelCreationExtras();
        }
        // A missing default-factory interface and a null extras result both fall back to the empty
        // instance, so the caller never receives null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
