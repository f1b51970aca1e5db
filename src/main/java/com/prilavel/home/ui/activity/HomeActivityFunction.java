/*
 * Lets a HomeActivity handler be passed wherever a Kotlin Function1 is expected. invoke returns
 * whatever the handler returns. Kind 0 casts the argument to TooltipState; every other kind casts
 * it to ConsumableValue for the manual-update handler.
 */
package com.prilavel.home.ui.activity;

import kotlin.jvm.functions.Function1;

import state.TooltipState;

import com.prilavel.core.ConsumableValue;

/**
 * Forwards a value to one of the HomeActivity callbacks, chosen by {@code kind}.
 */
public final class HomeActivityFunction implements Function1 {
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityFunction(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind){
            case 0:
                return HomeActivity.onSubscriptionTooltipState(this.activity, (TooltipState) p1);
            default:
                // An argument of the wrong type fails here with ClassCastException.
                return HomeActivity.onManualUpdateState(this.activity, (ConsumableValue) p1);
        }
    }

}
