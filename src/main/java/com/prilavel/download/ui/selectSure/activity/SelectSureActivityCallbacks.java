/*
 * Routes a dialog's two buttons to SelectSureActivity: confirm calls invokeOpenSubscriptionPage
 * and cancel calls invokeOpenFreeSoundsFragment.
 */
package com.prilavel.download.ui.selectSure.activity;

import dialog.DialogActionListener;
public final class SelectSureActivityCallbacks implements DialogActionListener {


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
