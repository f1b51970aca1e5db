/*
 * Forwards each call to the wrapped function and returns its result unchanged; it is the function
 * the fragment's shared owner lazy runs to get the owner.
 */
package com.prilavel.telralor.ui.fragment.myTelralor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {

    public final Function0 owner;

    public OwnerProvider(Function0 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.invoke();
    }
}
