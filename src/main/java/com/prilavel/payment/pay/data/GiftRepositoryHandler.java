/*
 * Declares the gift payment confirmation contract: a finish request, a callback and a URL go in,
 * and the finish response comes back wrapped in m and e0_2.
 */
package com.prilavel.payment.pay.data;

import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;

import ef.m;

import network.call.e0_2;

import callback.WebServiceCallback;

public interface GiftRepositoryHandler {

    /**
     * confirm payment  gift
     */
    m<e0_2<FinishPaymentResponse>> confirmGiftPayment(
            FinishPaymentRequestModel finishPaymentRequestModel,
            WebServiceCallback callback, String url);
}
