/*
 * Adapts HomeActivity to two callback interfaces. accept casts each value to StringPair and hands
 * it to the activity's subscription-status handler. onCompleted opens the web view from the
 * reserved dialog.
 */
package com.prilavel.home.ui.activity;

import common.ResultConsumer;

import app.model3.StringPair;

import observer.Observer2;

public final class HomeActivityCallback implements ResultConsumer, Observer2 {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object p1) {
        HomeActivity.onSubscriptionStatusEvent(this.activity, (StringPair) p1);
    }

    @Override
    public void onCompleted() {
        HomeActivity.openWebViewFromReservedDialog(this.activity);
    }

}
