/*
 * Starts a Sadad gift payment. call wraps schedulePayKey in a GiftSadadPaymentModel, sends it
 * through GiftApi on an IO thread, and reports back on the main thread through an ApiCallback made
 * from the listener and requestId.
 */
package com.prilavel.payment.pay.util.sadad.webservice.gift;

import com.prilavel.payment.pay.data.model.gift.GiftSadadPaymentModel;
import com.prilavel.payment.pay.data.remote.GiftApi;

import helper.AppHelper;
import callback.ApiCallback;
import callback.WebServiceCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class StartSadadGiftPaymentService {

    public static final String START_SADAD_WEBSERVIC = "start_sadad_webservice";

    private WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public StartSadadGiftPaymentService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns a GiftSadadPaymentModel rather than a JsonObject, unlike the other Sadad services;
     * the GiftApi declaration decides how it becomes the request body.
     */
    private GiftSadadPaymentModel generateJson(String schedulePayKey){
        return new GiftSadadPaymentModel(schedulePayKey);
    }

    /**
     * requestId goes only to the ApiCallback, so it is used to match the response and is not sent
     * in the request.
     */
    public void call(String schedulePayKey, String requestId) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(GiftApi.class).callStartSadadGiftPayment(generateJson(schedulePayKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestId));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
