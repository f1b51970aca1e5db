/*
 * Calls the wrapped supplier and casts its result to ViewModelStoreOwner, which is how
 * TarjomeTabFragment turns the fragment itself into the owner behind ownerLazy.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import ce.a_2;

import de.j_2;

public final class OwnerSupplier extends j_2 implements a_2 {
    public final a_2 fragmentSupplier;

    public OwnerSupplier(a_2 fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentSupplier.invoke();
    }
}
