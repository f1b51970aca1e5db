/*
 * Function0 that returns the fragment passed to its constructor. ViewModelStoreOwnerProvider wraps
 * it to supply the view model owner.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment;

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
        // Returns the same instance on every call.
        return fragment;
    }
}
