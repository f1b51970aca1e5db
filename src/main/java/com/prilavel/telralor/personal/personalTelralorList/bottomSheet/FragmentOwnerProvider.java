/*
 * Returns the fragment given at construction, unchanged, on every call. It is the innermost
 * producer that the sheet's owner Lazy wraps, so the sheet's view model is scoped to that
 * fragment.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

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
        return this.fragment;
    }
}
