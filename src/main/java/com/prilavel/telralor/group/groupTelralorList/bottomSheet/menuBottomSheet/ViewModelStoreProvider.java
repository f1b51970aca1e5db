/*
 * Calls its producer and casts the result to ViewModelStoreOwner. A producer returning anything
 * other than an owner or null fails with ClassCastException here.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 producer;

    public ViewModelStoreProvider(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
