/*
 * Lets a HomeActivity handler be passed as a Kotlin Function1, and every kind casts its argument
 * to ConsumableValue. Kind 0 goes to the reserve-subscription handler; all others go to the
 * subscription-dialog handler. invoke returns the handler's result.
 */
package com.prilavel.home.ui.activity;

import kotlin.jvm.functions.Function1;

import com.prilavel.core.ConsumableValue;

/**
 * Forwards a value to one of the HomeActivity callbacks, chosen by {@code kind}.
 */
public final class HomeActivityRouter implements Function1 {
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityRouter(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind){
            case 0:
                return HomeActivity.onReserveSubscriptionState(this.activity, (ConsumableValue) p1);
            default:
                return HomeActivity.onSubscriptionDialogState(this.activity, (ConsumableValue) p1);
        }
    }

}
