/*
 * Sends the finish step of a Sadad gift payment. call builds a JSON body from a
 * FinishSadadDataModel, posts it with the Sadad token through GiftApi on an IO thread, and passes
 * the result on the main thread to an ApiCallback built from the listener and requestId.
 */
package com.prilavel.payment.pay.util.sadad.webservice.gift;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prilavel.payment.pay.data.remote.GiftApi;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;

import helper.AppHelper;
import callback.ApiCallback;
import callback.WebServiceCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FinishSadadGiftPaymentService {

    private final WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public FinishSadadGiftPaymentService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns the model's own JsonObject when isExistData is true; otherwise it sends only the
     * code, so resCode 3 gives {"resCode":3}. If isExistData is true but setData was never called,
     * the body is null.
     */
    private JsonObject generateJson(FinishSadadDataModel dataModel){
        if (dataModel.isExistData())
            return dataModel.getData();
        else {
            JsonObject json = new JsonObject();
            String key = "resCode";
            int resCode = dataModel.getResCode();
            Integer resCodeValue = resCode;
            json.add(key, new JsonPrimitive(resCodeValue));
            return json;
        }
    }

    public void call(String sadadToken, FinishSadadDataModel dataModel, String requestId) {

        // Nothing is sent until subscribe runs at the end of the chain. Each call starts a new,
        // independent request, because this object stores nothing except the listener.
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(GiftApi.class).callFinishSadadGiftPayment(sadadToken, generateJson(dataModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestId));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
