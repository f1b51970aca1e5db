/*
 * Reports the end of a market payment to MarketPaymentApi, choosing between the regular finish
 * endpoint and the reserve one. Each public method stores the payment purpose in a field, builds a
 * FinishPaymentRequestModel and calls callFinishPaymentByReserve. That method decides the route,
 * and callApi dispatches to one of two senders, which share the same IO-to-main-thread pipeline
 * into ApiCallback. The purpose must be stored before routing because the routing step reads the
 * field, not a parameter.
 */
package com.prilavel.payment.pay.data.remote.webservice

import app.config4.FontConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import helper.AppHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel
import com.prilavel.payment.pay.data.remote.MarketPaymentApi
import callback.ApiCallback
import callback.WebServiceCallback

class FinishPaymentWebService(private val listener: WebServiceCallback) {
    private var moreActionListener: WebServiceCallback.MoreActionListener? = null
    private var paymentPurpose: String? = null

    private fun callFinishPayment(finishPaymentRequestModel: FinishPaymentRequestModel, payloadToken: String?) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
            .create(MarketPaymentApi::class.java)
            .finishPayment(finishPaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(listener, payloadToken))
    }

    /**
     * The second argument reaches ApiCallback as its payloadToken. Routing: "reserve" selects the
     * reserve endpoint and any other non-blank purpose selects the regular one; a null or blank
     * purpose with fonts enabled selects the regular one.
     */
    private fun callFinishPaymentByReserve(finishPaymentRequestModel: FinishPaymentRequestModel, extra: String?){
        // Without a payment purpose the config flag decides which endpoint is used.
        callApi(if (!paymentPurpose.isNullOrBlank()) paymentPurpose == PaymentPurpose.RESERVE.value else !FontConfig.isFontEnabled,finishPaymentRequestModel,extra)
    }

    /**
     * true sends to finishReservePayment, false to finishPayment.
     */
    private fun callApi(isSubscription: Boolean, finishPaymentRequestModel: FinishPaymentRequestModel, extra: String?){
        when(isSubscription){
            true -> callReservePayment(finishPaymentRequestModel,extra)
            false -> callFinishPayment(finishPaymentRequestModel, extra)
        }
    }

    private fun callReservePayment(finishPaymentRequestModel: FinishPaymentRequestModel, payloadToken: String?) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
            .create(MarketPaymentApi::class.java)
            .finishReservePayment(finishPaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(listener, payloadToken))
    }

    /**
     * extra fills the ninth model slot, while payloadToken is passed as the routing extra and so
     * ends up in ApiCallback.
     */
    fun callFailedFinishPayment(
        extra: String?, productId: String,
        payload: String?, payloadToken: String?, paymentPurpose: String?
    ) {
        this.paymentPurpose = paymentPurpose
        callFinishPaymentByReserve(
            FinishPaymentRequestModel(
                false, null,
                productId, null, null, null, null, payload, extra,
                null, null
            ), payloadToken
        )
    }

    /**
     * extraParam is not a model field and only reaches ApiCallback as its payloadToken; getMType
     * and originalJson may be null and fill the last two slots.
     */
    fun callSuccessfulPayment(
        paymentPurpose: String?, ordeId: String, productId: String, getMPayPriceStatus: Int,
        signature: String, purchaseTime: String, purchaseToken: String,
        payload: String, extraParam: String?, getMType: String?, originalJson: String?
    ) {
        this.paymentPurpose = paymentPurpose
        callFinishPaymentByReserve(
            FinishPaymentRequestModel(
                true, ordeId, productId,
                getMPayPriceStatus,
                purchaseTime, purchaseToken,
                signature, payload, null, getMType, originalJson
            ), extraParam
        )
    }

    // The listener is not stored.
    fun setMoreActionListener(moreActionListener: WebServiceCallback.MoreActionListener?) {
    }

    /**
     * Only RESERVE is compared in the routing shown here; SUBSCRIPTION and GIFT are routed like
     * any other non-blank purpose, to the regular endpoint. ConsumePaymentWebService reads RESERVE
     * as well.
     */
    enum class PaymentPurpose(val value:String) {
        SUBSCRIPTION("subscription"),
        RESERVE("reserve"),
        GIFT("gift")
    }
    companion object {
        const val CONFIRM_PAYMENT_WEBSERVICE = "confirmPayment"
    }

}
