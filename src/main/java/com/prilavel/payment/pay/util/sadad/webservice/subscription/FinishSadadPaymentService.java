/*
 * Sends the finish step of a Sadad subscription payment through APIInterface rather than GiftApi.
 * The model is turned into a JSON body, posted with the Sadad token on an IO thread, and the
 * outcome reaches an ApiCallback for the listener and requestId on the main thread.
 */
package com.prilavel.payment.pay.util.sadad.webservice.subscription;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;

import helper.AppHelper;
import callback.ApiCallback;
import callback.WebServiceCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FinishSadadPaymentService {

    private WebServiceCallback.MoreActionListener moreActionListener;
    private WebServiceCallback listener;

    public FinishSadadPaymentService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * With isExistData true, the stored JsonObject is sent as-is; otherwise only the code is sent,
     * so resCode 7 becomes {"resCode":7}. Data that was never set yields a null body even when
     * isExistData is true.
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

        // Building the chain sends nothing; the request fires at subscribe. Repeated calls each
        // issue a separate request, because no state besides the listener is kept.
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(APIInterface.class).callFinishSadadSubscriptionPayment(sadadToken, generateJson(dataModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestId));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
