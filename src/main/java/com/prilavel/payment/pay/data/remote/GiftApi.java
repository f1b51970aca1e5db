/*
 * Retrofit declarations for gift payments: consuming and finishing a market purchase, and starting
 * and confirming an mpg payment. Each call returns an RxJava Observable of the raw Retrofit
 * Response. Non-2xx replies therefore arrive as a Response with status and error body, not as a
 * thrown HTTP error.
 */
package com.prilavel.payment.pay.data.remote;

import com.google.gson.JsonObject;
import com.prilavel.payment.pay.data.model.ConsumePaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;
import com.prilavel.payment.pay.data.model.gift.ConfirmGiftMarketResponse;
import com.prilavel.payment.pay.data.model.gift.GiftSadadPaymentModel;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadGiftResponse;
import com.prilavel.payment.pay.util.sadad.model.StartSadadResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GiftApi {

    /**
     * Paths that begin with a slash resolve from the host root and ignore any path on the base
     * URL. The mpg paths below have no leading slash, so they resolve relative to the base URL.
     */
    @POST("/api/gift/payment/consume/market")
    Observable<Response<ConfirmGiftMarketResponse>> consumePayment(@Body ConsumePaymentRequestModel consumePaymentRequestModel);

    @POST("/api/gift/payment/finish/market")
    Observable<Response<FinishPaymentResponse>> finishPayment(@Body FinishPaymentRequestModel finishPaymentRequestModel);

    @POST("payment/gift/mpg/pay")
    Observable<Response<StartSadadResponse>> callStartSadadGiftPayment(@Body GiftSadadPaymentModel model);

    /**
     * paymentId is URL-encoded into the path, and the action token is sent as a raw JSON object
     * body.
     */
    @POST("payment/gift/mpg/confirm/{paymentId}")
    Observable<Response<FinishSadadGiftResponse>> callFinishSadadGiftPayment(@Path("paymentId") String paymentId, @Body JsonObject actionToken);
}
