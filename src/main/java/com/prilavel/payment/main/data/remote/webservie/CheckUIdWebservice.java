/*
 * Sends a user-id check request. The GetUrlRequest is turned into JSON with Gson and
 * Base64-encoded into a meta string, then sent with the uId through APIInterface.callCheckUserId.
 * The call runs on the io scheduler, and its result is delivered on the Android main thread to an
 * ApiCallback that wraps the constructor's listener and the request tag. The caller sees results
 * only through that WebServiceCallback.
 */
package com.prilavel.payment.main.data.remote.webservie;

import android.util.Base64;

import com.google.gson.Gson;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.payment.main.data.model.GetUrlRequest;

import callback.ApiCallback;
import callback.WebServiceCallback;
import helper.AppHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
public class CheckUIdWebservice implements CheckUIdRepositoryHandler {

    /**
     * A tag value a caller can pass as requestTag, so the listener can tell which request
     * answered.
     */
    public static final String CHECK_USER_ID_REQUEST = "check_user_id";
    private final WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public CheckUIdWebservice(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * getBytes uses the platform default charset before encoding.
     */
    private String getMetaString(GetUrlRequest getUrlRequest) {
        Gson gson = new Gson();
        String data = gson.toJson(getUrlRequest);
        return Base64.encodeToString(data.getBytes(), 0);

    }

    @Override
    public void callCheckUId(String requestTag, String uId, GetUrlRequest getUrlRequest) {

        // Looks up the Retrofit client named "payment_retrofit_client" and creates a new
        // APIInterface on every call.
        APIInterface webService = AppHelper.retrofitClientFor("payment_retrofit_client").create(APIInterface.class);
        String meta = getMetaString(getUrlRequest);
        webService.callCheckUserId(uId, meta)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestTag));

    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
        // The listener is not stored.
    }

}
