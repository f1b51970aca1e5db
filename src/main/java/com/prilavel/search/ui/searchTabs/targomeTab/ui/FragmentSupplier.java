/*
 * Returns the fragment it was built with on every invoke, giving the owner chain in
 * TarjomeTabFragment its starting object.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import androidx.fragment.app.Fragment;

import ce.a_2;

import de.j_2;

public final class FragmentSupplier extends j_2 implements a_2 {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
