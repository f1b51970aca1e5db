package com.prilavel.download.ui.selectSure.activity;

import f3.DialogActionListener;
import f3.DialogCallback;

/**
 * Routes dialog buttons: confirm opens the subscription page, cancel opens the free sounds screen.
 */
public final class SelectSureActivityCallbacks implements DialogCallback, DialogActionListener {


    public final SelectSureActivity activity;

    public SelectSureActivityCallbacks(SelectSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        SelectSureActivity.invokeOpenSubscriptionPage(activity);
    }

    @Override
    public void onCancelClicked() {
        SelectSureActivity.invokeOpenFreeSoundsFragment(activity);
    }
}
