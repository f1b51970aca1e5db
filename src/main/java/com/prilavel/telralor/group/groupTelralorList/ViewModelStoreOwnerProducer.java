/*
 * Wraps a producer and casts what it returns to ViewModelStoreOwner. The fragment passes it to a
 * lazy, so the owner is produced once, on first use.
 */
package com.prilavel.telralor.group.groupTelralorList;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {

    private final Function0 producer;

    ViewModelStoreOwnerProducer(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
