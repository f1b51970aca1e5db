/*
 * Sends consume-payment requests to MarketPaymentApi, choosing between the regular consume
 * endpoint and the reserve one. The public callConsumePayment stores the payment purpose in a
 * field, then callConsumePaymentByReserve builds the request model and picks the route, and
 * callApi dispatches to one of two private senders. Both senders share one pipeline: the call runs
 * on the IO scheduler, and the result reaches the constructor's listener on the main thread
 * through ApiCallback. The purpose field is overwritten on every public call and read right after,
 * so it only carries the value from the public method to the routing step.
 */
package com.prilavel.payment.pay.data.remote.webservice

import app.config4.FontConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import helper.AppHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import com.prilavel.payment.pay.data.model.ConsumePaymentRequestModel
import com.prilavel.payment.pay.data.remote.MarketPaymentApi
import callback.ApiCallback
import callback.WebServiceCallback

class ConsumePaymentWebService(private val listener: WebServiceCallback) {
    private var moreActionListener: WebServiceCallback.MoreActionListener? = null
    /**
     * Last purpose given to callConsumePayment; null or blank means routing falls back to
     * FontConfig.isFontEnabled.
     */
    private var paymentPurpose: String? = null

    /**
     * true sends to consumeReservePayment, false to consumePayment.
     */
    private fun callApi(isSubscription: Boolean, consumePaymentRequestModel: ConsumePaymentRequestModel, payloadToken: String?) {
        when (isSubscription) {
            true -> callReserveConsumePayment(consumePaymentRequestModel, payloadToken)
            false -> callConsumePayment(consumePaymentRequestModel, payloadToken)
        }
    }

    /**
     * Routing example: purpose "reserve" gives true and the reserve endpoint; "subscription",
     * "gift" or "Reserve" (the comparison is exact) give false and the regular endpoint; null or "
     * " uses the flag, so with fonts enabled the regular endpoint is used, otherwise the reserve
     * one. extractPayload fills the payload slot and extraInfo and secondaryInfo fill the last two
     * slots of the model.
     */
    private fun callConsumePaymentByReserve( orderId: String,
                                             productId: String,
                                             getMPayPriceStatus: Int,
                                             getMSign: String,
                                             getMPurchaseTime: String,
                                             getMToken: String,
                                             extraInfo: String?,
                                             secondaryInfo: String?,
                                             payloadToken: String?,
                                             issucefulConsume: Boolean,
                                             extractPayload: String){
        // Without a payment purpose the config flag decides which endpoint is used.
        callApi(
                if (!paymentPurpose.isNullOrBlank()) paymentPurpose == FinishPaymentWebService.PaymentPurpose.RESERVE.value else !FontConfig.isFontEnabled,
                ConsumePaymentRequestModel(
                        issucefulConsume,
                        orderId,
                        productId,
                        getMPayPriceStatus,
                        getMPurchaseTime,
                        getMToken,
                        getMSign,
                        extractPayload,
                        extraInfo,
                        secondaryInfo
                ),
                payloadToken
        )
    }

    fun callConsumePayment(
        paymentPurpose: String?,
        ordeId: String,
        productId: String,
        getMPayPriceStatus: Int,
        signature: String,
        purchaseTime: String,
        purchaseToken: String,
        extraInfo: String?,
        secondaryInfo: String?,
        payloadToken: String?,
        issucefulConsume: Boolean,
        payload: String
    ) {
        // Must be set before routing, since callConsumePaymentByReserve reads the field, not a
        // parameter; skipping it would route this call by the previous call's purpose.
        this.paymentPurpose = paymentPurpose
        // signature, purchaseTime and purchaseToken land in getMSign, getMPurchaseTime and
        // getMToken by position.
        callConsumePaymentByReserve(ordeId, productId, getMPayPriceStatus, signature,purchaseTime,purchaseToken,extraInfo,secondaryInfo,payloadToken,issucefulConsume, payload)
    }

    // The listener is not stored.
    fun setMoreActionListener(moreActionListener: WebServiceCallback.MoreActionListener?) {
    }

    private fun callConsumePayment(
        consumePaymentRequestModel:
        ConsumePaymentRequestModel, payloadToken: String?
    ) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
            .create(MarketPaymentApi::class.java)
            .consumePayment(consumePaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(listener, payloadToken))
    }

    /**
     * Same pipeline as callConsumePayment; only the endpoint differs.
     */
    private fun callReserveConsumePayment(
            consumePaymentRequestModel:
            ConsumePaymentRequestModel, payloadToken: String?
    ) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
                .create(MarketPaymentApi::class.java)
                .consumeReservePayment(consumePaymentRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiCallback(listener, payloadToken))
    }

    companion object {
        const val CONSUME_PAYMENT_FRAGMENT = "CONSUME_PAYMENT_FRAGMENT"
    }
}
