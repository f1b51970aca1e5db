/*
 * Passes a LiveData value to a fragment entry point chosen by kind: 0 for progress visibility, 1
 * for the confirm dialog, and any other value for a GiftPaymentFragment pay-info request.
 */
package com.prilavel.payment.webview.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.prilavel.payment.main.data.model.enumModel.WebViewConfirmDialogEnum;
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment;

public final class WebViewObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public WebViewObserver(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The held Fragment is cast per kind, so a kind that does not match the fragment's real
        // class throws ClassCastException on the first change.
        switch (this.kind) {
            case 0:
                WebViewFragment.forwardProgressView((WebViewFragment) this.fragment, (Boolean) object);
                return;
            case 1:
                WebViewFragment.forwardShowConfirmDialog((WebViewFragment) this.fragment, (WebViewConfirmDialogEnum) object);
                return;
            default:
                GiftPaymentFragment.onSendPayInfoRequested((GiftPaymentFragment) this.fragment, (Boolean) object);
        }
    }
}
