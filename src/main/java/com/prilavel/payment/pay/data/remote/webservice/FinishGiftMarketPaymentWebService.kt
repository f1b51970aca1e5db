/*
 * Reports the end of a gift-market purchase to the server through GiftApi.finishPayment, for both
 * failed and successful outcomes. The two public methods differ only in how they fill
 * FinishPaymentRequestModel. The failure path sets the success flag false and leaves the order and
 * purchase fields null; the success path sets it true and fills them. Both send through
 * callFinishPayment, which runs the call on the IO scheduler and hands the result to the
 * constructor's listener on the main thread via ApiCallback.
 */
package com.prilavel.payment.pay.data.remote.webservice

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import helper.AppHelper
import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel
import com.prilavel.payment.pay.data.remote.GiftApi
import callback.ApiCallback
import callback.WebServiceCallback

class FinishGiftMarketPaymentWebService(private val listener: WebServiceCallback) {

    private var moreActionListener: WebServiceCallback.MoreActionListener? = null

    private fun callFinishPayment(finishPaymentRequestModel: FinishPaymentRequestModel, payloadToken: String?) {
        AppHelper.retrofitClientFor("payment_retrofit_client")
            .create(GiftApi::class.java)
            .finishPayment(finishPaymentRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(listener, payloadToken))
    }

    /**
     * token goes into the ninth model slot, which the success path leaves null; payload may be
     * null here, and payloadToken goes only to ApiCallback.
     */
    fun callFailedFinishPayment(
        token: String?, productId: String,
        payload: String?, payloadToken: String?
    ) {
        callFinishPayment(
            FinishPaymentRequestModel(
                false, null,
                productId, null, null, null, null, payload, token,
                null, null
            ), payloadToken
        )
    }

    /**
     * The ninth slot stays null here, while itemType and originalJson fill the last two slots,
     * which the failure path leaves null.
     */
    fun callSuccessfulPayment(
        ordeId: String, productId: String, getMPayPriceStatus: Int,
        signature: String, purchaseTime: String, purchaseToken: String,
        payloadToken: String?, payload: String, originalJson: String,
        itemType: String
    ) {
        callFinishPayment(
            FinishPaymentRequestModel(
                true, ordeId, productId,
                getMPayPriceStatus,
                purchaseTime, purchaseToken,
                signature, payload, null, itemType, originalJson
            ), payloadToken
        )
    }

    // The listener is not stored.
    fun setMoreActionListener(moreActionListener: WebServiceCallback.MoreActionListener?) {
    }
}
