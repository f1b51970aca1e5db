/*
 * Passed as the view model store producer in the report fragment; invoke hands the shared owner
 * lazy and a label string to d_2.a and returns its result.
 */
package com.prilavel.telralor.personal.telralorReport;

import android.support.v4.media.d_2;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        return d_2.a(this.lazyOwner, "owner.viewModelStore");
    }
}
