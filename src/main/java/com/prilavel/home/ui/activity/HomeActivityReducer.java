/*
 * Lets a HomeActivity handler be passed as a Kotlin Function1. Kind 0 casts the argument to Pair2
 * for the update-prompt response handler. Every other kind casts it to ConsumableValue for the URI
 * destination handler, and invoke returns the handler's result.
 */
package com.prilavel.home.ui.activity;

import kotlin.jvm.functions.Function1;

import app.lazy.Pair2;

import com.prilavel.core.ConsumableValue;

/**
 * Forwards a value to one of the HomeActivity callbacks, chosen by {@code kind}.
 */
public final class HomeActivityReducer implements Function1 {

    public final int kind;
    public final HomeActivity activity;

    public HomeActivityReducer(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind){
            case 0:
                return HomeActivity.onUpdatePromptResponse(this.activity, (Pair2) p1);
            default:
                return HomeActivity.onUriDestinationState(this.activity, (ConsumableValue) p1);
        }
    }

}
