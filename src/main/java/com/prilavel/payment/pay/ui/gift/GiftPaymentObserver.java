/*
 * Passes an observed LiveData value on to a fragment by type. Type 0 hands a Boolean to the gift
 * payment fragment's progress bar handler; any other type hands a String to the web view fragment
 * to open.
 */
package com.prilavel.payment.pay.ui.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.prilavel.payment.webview.ui.WebViewFragment;

public final class GiftPaymentObserver
        implements Observer {
    public final int type;
    public final Fragment target;

    public GiftPaymentObserver(Fragment fragment, int n) {
        this.type = n;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Only type 0 falls out of the switch to the call below; a value of the wrong class for
        // the chosen type throws ClassCastException.
        switch (this.type) {
            default: {
                WebViewFragment.forwardOpenWebView((WebViewFragment) this.target, (String) object);
                return;
            }
            case 0:
        }
        GiftPaymentFragment.onProgressBarChanged((GiftPaymentFragment) this.target, (Boolean) object);
    }
}
