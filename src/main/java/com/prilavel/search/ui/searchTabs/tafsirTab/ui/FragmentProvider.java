/*
 * Returns the fragment given at construction on every call; it is the first link in the chain that
 * yields the view model's owner.
 */
package com.prilavel.search.ui.searchTabs.tafsirTab.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // ce.Function0
    public final Object invoke() {
        return this.fragment;
    }
}
