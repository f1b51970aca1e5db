package com.prilavel.payment.pay.data.remote;

import com.prilavel.payment.pay.data.model.ConfirmPaymentResponse;
import com.prilavel.payment.pay.data.model.ConsumePaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;

import ef.m;

import network.call.e0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Subscription and reserve purchase endpoints. Consume calls return ConfirmPaymentResponse, and
 * finish calls return FinishPaymentResponse.
 */
public interface MarketPaymentApi {

    /**
     * Each path starts with "/", so it resolves from the host root and ignores any path in the
     * client's base URL.
     */
    @POST("/api/subscription/payment/finish/market")
    m<e0_2<FinishPaymentResponse>> finishPayment(@Body FinishPaymentRequestModel finishPaymentRequestModel);

    @POST("/api/subscription/payment/consume/market")
    m<e0_2<ConfirmPaymentResponse>> consumePayment(@Body ConsumePaymentRequestModel consumePaymentRequestModel);

    @POST("/api/reserve/payment/consume/market")
    m<e0_2<ConfirmPaymentResponse>> consumeReservePayment(@Body ConsumePaymentRequestModel consumePaymentRequestModel);

    @POST("/api/reserve/payment/finish/market")
    m<e0_2<FinishPaymentResponse>> finishReservePayment(@Body FinishPaymentRequestModel finishPaymentRequestModel);

}
