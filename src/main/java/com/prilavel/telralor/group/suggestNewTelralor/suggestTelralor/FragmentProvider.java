/*
 * Zero-argument function that always returns the fragment it was given; the fragment passes it as
 * its owner producer, so the fragment itself becomes the view model owner.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return $this_viewModels;
    }
}
