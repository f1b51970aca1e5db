/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner. A producer that returns
 * anything else fails here with ClassCastException. The sheet wraps this in a Lazy, so its result
 * is cached after the first successful call.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 producer;

    public StoreOwnerProvider(Function0 fragmentOwnerProvider) {
        super(0);

        this.producer = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
