/*
 * Returns the fragment captured at construction, the same instance on every call; the report
 * fragment uses it as the source of its view model store owner.
 */
package com.prilavel.telralor.personal.telralorReport;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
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
