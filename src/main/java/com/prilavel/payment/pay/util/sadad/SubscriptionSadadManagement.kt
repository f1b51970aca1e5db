/*
 * Runs the subscription variant of the Sadad payment flow on top of SadadManagement, filling its
 * shared fields (mListener, phone) and using its mContext and helpers. startPayment stores the
 * listener and phone, calls the start web service with this object as its callback target and
 * shows a progress bar. callFinishSadadPayment does the same for the finish service. When the
 * finish response arrives, manageFinishSadadPayment treats a done status as success: it registers
 * the user locally and reports back through mListener. A failed status is handed to the base
 * failure handler.
 */
package com.prilavel.payment.pay.util.sadad

import com.prilavel.hablolmatin.R
import android.content.Context
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel
import com.prilavel.payment.pay.util.sadad.model.FinishSadadResponse
import com.prilavel.payment.pay.util.sadad.webservice.subscription.FinishSadadPaymentService
import com.prilavel.payment.pay.util.sadad.webservice.subscription.StartSadadPaymentService
import app.config4.FontConfig
import app.config4.GlobalFunction
import helper.AppHelper

class SubscriptionSadadManagement(context: Context) : SadadManagement(context) {

    override fun startPayment(listener: SadadManagement.SadadEventHandler, productId: String, phone: String) {
        // The listener is stored before the service call because the finish path later reports
        // through it.
        mListener = listener
        this.phone = phone
        val startSadadPayment =
            StartSadadPaymentService(this@SubscriptionSadadManagement)
        startSadadPayment.call(productId, "start_sadad_webservice")
        showProgressbar()
    }

    override fun manageFinishSadadPayment(responseModel: Any) {
        val finishResSubscription = responseModel as FinishSadadResponse
        // Statuses are compared ignoring case, so DONE also matches; a status other than done or
        // failed produces no listener callback.
        if ("done".equals(finishResSubscription.status, true)) {
            val status: Boolean = true
            activeUser(finishResSubscription)
            // An empty server message falls back to the localized success string; a non-empty
            // message is passed through as sent.
            if (finishResSubscription.message == "")
                mListener.sadadPaymentResult(
                    status,
                    mContext.getString(R.string.buy_successful),
                    finishResSubscription.url
                )
            else
                mListener.sadadPaymentResult(
                    status,
                    finishResSubscription.message,
                    finishResSubscription.url
                )
        } else if ("failed".equals(finishResSubscription.status, true)) {
            manageFailedPayment(finishResSubscription.message, finishResSubscription.url)
        }
    }

    override fun callFinishSadadPayment(paymentId: String, model: FinishSadadDataModel) {
        FinishSadadPaymentService(this@SubscriptionSadadManagement).call(
            paymentId,
            model,
            "finish_sadad_webservice"
        )
        showProgressbar()
    }

    private fun activeUser(response: FinishSadadResponse) {
        val paymentUtil = PaymentUtil(mContext)
        paymentUtil.setRegister(
            response.registerId,
            response.equation,
            response.expireDate,
            true,
            response.productId,
            response.userId
        )
        // Font access is recomputed from AppHelper after registration, and the activation state is
        // refreshed only when that check returns false.
        FontConfig.isFontEnabled = AppHelper.isAllowed()
        if (!FontConfig.isFontEnabled) {
            GlobalFunction.getInstance().updateActivationState(mContext)
        }
    }
}
