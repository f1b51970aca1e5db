/*
 * Function0 that returns the fragment it was built with; TelralorListFavoriteFragment uses it as
 * the producer from which its view model owner is resolved.
 */
package com.prilavel.telralor.ui.fragment.favoriteTelralor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
