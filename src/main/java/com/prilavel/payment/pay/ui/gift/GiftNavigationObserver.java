/*
 * Forwards an observed LiveData value to a fragment handler chosen by type. Type 0 passes a
 * PaymentNavigatorModel to the gift payment fragment, and every other type passes a Boolean to the
 * web view fragment's active-device handler.
 */
package com.prilavel.payment.pay.ui.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.prilavel.payment.pay.data.model.PaymentNavigatorModel;
import com.prilavel.payment.webview.ui.WebViewFragment;

public final class GiftNavigationObserver
        implements Observer {
    public final int type;
    public final Fragment target;

    public GiftNavigationObserver(Fragment fragment, int n) {
        this.type = n;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The default returns first, and case 0 has no body, so only type 0 leaves the switch and
        // reaches the gift call below.
        switch (this.type) {
            default: {
                WebViewFragment.forwardManageActiveDevice((WebViewFragment) this.target, (Boolean) object);
                return;
            }
            case 0:
        }
        GiftPaymentFragment.onPaymentNavigate((GiftPaymentFragment) this.target, (PaymentNavigatorModel) object);
    }
}
