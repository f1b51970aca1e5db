/*
 * Returns the fragment it was built with, which GroupTelralorListFragment uses to make itself the
 * store owner of its own view model.
 */
package com.prilavel.telralor.group.groupTelralorList;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda implements Function0 {

    private final Fragment fragment;

    FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
