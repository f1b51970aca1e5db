/*
 * Wraps one fixed Fragment as a no-argument Kotlin function; each invoke returns that same
 * instance, which OwnerProvider then uses as the store owner.
 */
package com.prilavel.telralor.personal.personalTelralorList;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
