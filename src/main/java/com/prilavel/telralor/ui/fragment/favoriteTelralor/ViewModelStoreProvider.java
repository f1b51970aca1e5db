/*
 * Store producer for createViewModelLazy: each call passes the shared owner lazy and a label
 * string to d_2.a and returns that result.
 */
package com.prilavel.telralor.ui.fragment.favoriteTelralor;

import android.support.v4.media.d_2;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return d_2.a(this.owner, "owner.viewModelStore");
    }
}
