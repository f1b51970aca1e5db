/*
 * Holds one PaymentManager built from the given Context and returns that same instance on every
 * getPaymentManager call.
 */
package com.prilavel.payment.webview.data;

import android.content.Context;

import com.prilavel.payment.main.util.checkuid.PaymentManager;

public class WebViewRepository {

    private final PaymentManager paymentManager;

    public WebViewRepository(Context context) {
        paymentManager = new PaymentManager(context);
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }
}
