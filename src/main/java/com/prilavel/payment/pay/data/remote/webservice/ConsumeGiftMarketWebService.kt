/*
 * Sends a consume-payment request for a gift-market purchase to the server and reports the
 * response to the listener given at construction. The public callConsumePayment packs its
 * arguments into a ConsumePaymentRequestModel and passes it, with the payload token, to the
 * private overload. That overload builds a GiftApi service from the "payment_retrofit_client"
 * Retrofit client, runs the call on the IO scheduler and delivers the result on the Android main
 * thread through an ApiCallback. Each call builds the service again and subscribes once.
 */
package com.prilavel.payment.pay.data.remote.webservice

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import helper.AppHelper
import com.prilavel.payment.pay.data.model.ConsumePaymentRequestModel
import com.prilavel.payment.pay.data.remote.GiftApi
import callback.ApiCallback
import callback.WebServiceCallback

class ConsumeGiftMarketWebService(private val listener: WebServiceCallback) {

    private var moreActionListener: WebServiceCallback.MoreActionListener? = null

    fun callConsumePayment(
        ordeId: String, productId: String, getMPayPriceStatus: Int,
        signature: String, purchaseTime: String, purchaseToken: String,
        payloadToken: String?, issucefulConsume: Boolean,
        payload: String, originalJson: String, itemType: String
    ) {
        // The model takes purchaseTime, purchaseToken and signature in a different order than the
        // parameters, so the two lists must stay matched by position; payloadToken is not part of
        // the request body and only reaches ApiCallback.
        callConsumePayment(
            ConsumePaymentRequestModel(
                issucefulConsume, ordeId,
                productId, getMPayPriceStatus, purchaseTime, purchaseToken, signature, payload,
                itemType, originalJson
            ), payloadToken
        )
    }

    // The listener is not stored.
    fun setMoreActionListener(moreActionListener: WebServiceCallback.MoreActionListener?) {
    }

    private fun callConsumePayment(
        consumePaymentRequestModel:
        ConsumePaymentRequestModel, payloadToken: String?
    ) {
        // subscribeOn moves the network call off the caller's thread, and observeOn makes
        // ApiCallback run on the main thread so the listener can update views.
        AppHelper.retrofitClientFor("payment_retrofit_client")
            .create(GiftApi::class.java)
            .consumePayment(consumePaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(listener, payloadToken))
    }

    companion object {
        const val CONSUME_GIFT_MARKET_FRAGMENT = "CONSUME_GIFT_MARKER_FRAGMENT"
    }
}
