/*
 * Runs the two steps of phone sign-in against "old_retrofit_client": callSendPhoneNO posts the
 * cellphone and country code, and callCheckVerifyCode posts them again together with the hashOtp.
 * Each call builds its JSON body with a private helper, runs the request on RxJava's io scheduler,
 * and hands the result on the Android main thread to an ApiCallback bound to the constructor's
 * listener. ApiCallback receives the caller's requestTag, not the RETRO_ constants, so the
 * listener tells responses apart only by the tag each caller passes.
 */
package com.prilavel.payment.login.data.remote.webservice;

import com.google.gson.JsonObject;
import helper.AppHelper;
import com.prilavel.core.network.retrofit.APIInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;
import callback.ApiCallback;
import callback.WebServiceCallback;

public class AuthWebService {
    public static final String RETRO_SEND_PHONE = "sendPhone";
    public static final String RETRO_VERIFY_CODE = "verifyCode";
    private final WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public AuthWebService(WebServiceCallback webServiceCallback) {
        this.listener = webServiceCallback;
    }

    /**
     * The body keys must match the server's field names exactly; a null argument becomes a JSON
     * null through Gson's addProperty.
     */
    private JsonObject generateJson(String cellphone, String countryCode) {
        JsonObject json = new JsonObject();
        json.addProperty("cellphone", cellphone);
        json.addProperty("countryCode", countryCode);
        return json;
    }

    /**
     * Same shape as generateJson with hashOtp added; the keys are stored in insertion order:
     * cellphone, hashOtp, countryCode.
     */
    private JsonObject generateVerifyJson(String hashOtp, String cellphone, String countryCode) {
        JsonObject json = new JsonObject();
        json.addProperty("cellphone", cellphone);
        json.addProperty("hashOtp", hashOtp);
        json.addProperty("countryCode", countryCode);
        return json;
    }

    /**
     * The arguments go into the body as hashOtp, cellphone, countryCode; because all three are
     * Strings, passing them out of order still compiles but sends wrong values under the right
     * keys.
     */
    public void callCheckVerifyCode(String hashOtp, String cellphone, String countryCode, String requestTag) {
        AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callCheckVerifyCode(generateVerifyJson(hashOtp, cellphone, countryCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestTag));
    }

    public void callSendPhoneNO(String cellphone, String countryCode, String requestTag) {
        AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callLoginSendPhone(generateJson(cellphone, countryCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, requestTag));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
