/*
 * Retrofit declarations for market purchases in two flows, subscription and reserve, each with a
 * finish and a consume endpoint. Finish calls post a FinishPaymentRequestModel and return
 * FinishPaymentResponse. Consume calls post a ConsumePaymentRequestModel and return
 * ConfirmPaymentResponse.
 */
package com.prilavel.payment.pay.data.remote;

import com.prilavel.payment.pay.data.model.ConfirmPaymentResponse;
import com.prilavel.payment.pay.data.model.ConsumePaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketPaymentApi {

    @POST("/api/subscription/payment/finish/market")
    Observable<Response<FinishPaymentResponse>> finishPayment(@Body FinishPaymentRequestModel finishPaymentRequestModel);

    @POST("/api/subscription/payment/consume/market")
    Observable<Response<ConfirmPaymentResponse>> consumePayment(@Body ConsumePaymentRequestModel consumePaymentRequestModel);

    /**
     * The reserve endpoints use the same request and response types as the subscription ones and
     * differ only in path.
     */
    @POST("/api/reserve/payment/consume/market")
    Observable<Response<ConfirmPaymentResponse>> consumeReservePayment(@Body ConsumePaymentRequestModel consumePaymentRequestModel);

    @POST("/api/reserve/payment/finish/market")
    Observable<Response<FinishPaymentResponse>> finishReservePayment(@Body FinishPaymentRequestModel finishPaymentRequestModel);

}
