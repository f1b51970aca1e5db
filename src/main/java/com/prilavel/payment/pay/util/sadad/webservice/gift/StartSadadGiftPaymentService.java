package com.prilavel.payment.pay.util.sadad.webservice.gift;

import com.prilavel.payment.pay.data.model.gift.GiftSadadPaymentModel;
import com.prilavel.payment.pay.data.remote.GiftApi;

import app.util3.AppHelper;

import webservice.ApiCallback;
import webservice.WebServiceCallback;

public class StartSadadGiftPaymentService {

    public static final String START_SADAD_WEBSERVIC = "start_sadad_webservice";

    private WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public StartSadadGiftPaymentService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Unlike the subscription start, the body here is a GiftSadadPaymentModel and not a hand-built
     * JsonObject.
     */
    private GiftSadadPaymentModel generateJson(String schedulePayKey){
        return new GiftSadadPaymentModel(schedulePayKey);
    }

    /**
     * Uses the same "payment_retrofit_client" client as the other payment services. listener and
     * requestId are passed to ApiCallback with no change.
     */
    public void call(String schedulePayKey, String requestId) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .a(GiftApi.class).callStartSadadGiftPayment(generateJson(schedulePayKey))
                .g(ag.a_2.b)
                .d(ff.a_2.a())
                .c(new ApiCallback(listener, requestId));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
