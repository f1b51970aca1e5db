/*
 * Dispatches an observed LiveData value by type. Type 0 passes a ProductPurchaseInfo to the gift
 * payment fragment to prepare the store purchase. Type 1 passes a String to the web view
 * fragment's confirm dialog. Any other type stores a Boolean in a QuranRightMenu's showMenu field.
 */
package com.prilavel.payment.pay.ui.gift;

import androidx.lifecycle.Observer;

import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.webview.ui.WebViewFragment;

import quran.display.QuranRightMenu;

public final class GiftPurchaseObserver
        implements Observer {
    public final int type;
    public final Object target;

    public GiftPurchaseObserver(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        // Only case 0 falls out of the switch, reaching the gift call at the end.
        switch (this.type) {
            default: {
                ((QuranRightMenu) this.target).showMenu = (Boolean) object;
                return;
            }
            case 1: {
                WebViewFragment.forwardConfirmDialog((WebViewFragment) this.target, (String) object);
                return;
            }
            case 0:
        }
        GiftPaymentFragment.prepareStore((GiftPaymentFragment) this.target, (ProductPurchaseInfo) object);
    }
}
