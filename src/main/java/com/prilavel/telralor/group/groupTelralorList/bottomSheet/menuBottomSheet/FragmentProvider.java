package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import androidx.fragment.app.Fragment;

import li.Function0;

import mi.Lambda;

/**
 * Supplies the fragment itself as the owner of the view model store.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
