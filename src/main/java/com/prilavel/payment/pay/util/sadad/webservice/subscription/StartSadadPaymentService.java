/*
 * Starts a Sadad subscription payment. It builds a body carrying schedulePayKey, sends it through
 * APIInterface on an IO thread, and hands the result on the main thread to an ApiCallback made
 * from the listener and requestId.
 */
package com.prilavel.payment.pay.util.sadad.webservice.subscription;

import com.google.gson.JsonObject;
import com.prilavel.core.network.retrofit.APIInterface;

import helper.AppHelper;
import callback.ApiCallback;
import callback.WebServiceCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class StartSadadPaymentService {

    private WebServiceCallback.MoreActionListener moreActionListener;
    private WebServiceCallback listener;

    public StartSadadPaymentService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Puts the key under "productCode", so key "A1" gives {"productCode":"A1"}. A null key is
     * stored as JSON null by addProperty.
     */
    private JsonObject generateJson(String schedulePayKey){
        JsonObject json = new JsonObject();
        json.addProperty("productCode", schedulePayKey);
        return json;
    }

    public void call(String schedulePayKey, String requestId) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(APIInterface.class).callStartSadadSubscriptionPayment(generateJson(schedulePayKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestId));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
