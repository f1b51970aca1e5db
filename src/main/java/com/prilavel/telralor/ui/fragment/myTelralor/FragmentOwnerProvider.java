/*
 * Returns the fragment given at construction on every call; MyTelralorFragment wraps it in
 * OwnerProvider and a lazy, which makes the fragment itself the view model owner.
 */
package com.prilavel.telralor.ui.fragment.myTelralor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
