/*
 * Implements gift confirmation by creating a GiftApi from the client registered as
 * payment_retrofit_client. It posts the finish request to the gift market finish endpoint.
 */
package com.prilavel.payment.pay.data;

import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;
import com.prilavel.payment.pay.data.remote.GiftApi;

import helper.AppHelper;

import ef.m;

import network.call.e0_2;

import callback.WebServiceCallback;

public class PaymentRepository implements GiftRepositoryHandler {
    @Override
    public m<e0_2<FinishPaymentResponse>> confirmGiftPayment(FinishPaymentRequestModel finishPaymentRequestModel,
                                                            WebServiceCallback callback, String url) {

        // Builds a new API proxy on each call and returns the request stream directly, with no
        // subscription made here.
        return AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(GiftApi.class)
                .finishPayment(finishPaymentRequestModel);

    }
}
