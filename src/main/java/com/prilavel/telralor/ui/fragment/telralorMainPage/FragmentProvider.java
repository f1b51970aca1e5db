/*
 * Returns one fixed fragment on every call, as a no-argument Kotlin function; the chain that
 * resolves the view-model owner starts from it.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0<Fragment> {
    private final Fragment fragment;
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
