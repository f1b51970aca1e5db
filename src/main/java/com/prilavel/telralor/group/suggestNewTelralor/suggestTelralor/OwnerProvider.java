/*
 * Wraps another producer and casts its result to ViewModelStoreOwner, so a non-owner result throws
 * ClassCastException; the fragment wraps this in a lazy so it runs once.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public OwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) $ownerProducer.invoke();
    }
}
