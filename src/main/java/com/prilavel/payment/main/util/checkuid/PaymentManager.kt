/*
 * Runs the user-id check against the server and turns the reply into calls on a PaymentHandler.
 * checkPayment stores the handler and fires the request. It also shows a progress dialog when the
 * context is an activity. The web service then calls onSuccess or onError, and these close the
 * dialog. On success the reply's code selects activation, the payment page or the active-devices
 * screen, and any other code becomes an error message. Every error text except the unauthorized
 * one ends with the request code, added by buildErrorMessage.
 */
package com.prilavel.payment.main.util.checkuid

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.network.APIError
import com.prilavel.payment.consumeproduct.data.repositories.SubscriptionInfoRepositoryImpl
import com.prilavel.payment.main.data.model.CheckUidResponse
import com.prilavel.payment.main.data.model.GetUrlRequest
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.data.remote.webservie.CheckUIdWebservice
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.setting.pref.AppPreferences

import helper.AppHelper
import app.config4.FontConfig
import app.config4.GlobalFunction
import payment.RegisterDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import callback.WebServiceCallback
import progress.ProgressMyDialog

import java.net.HttpURLConnection

class PaymentManager(private val mContext: Context) : WebServiceCallback {

    /**
     * Set by checkPayment or setListener. The 401 paths dereference it with !!, so it must be set
     * before such a reply arrives.
     */
    private var paymentListener: PaymentHandler? = null
    private val dbRegister: RegisterDatabase = RegisterDatabase(mContext)

    private var progressMyDialog: ProgressMyDialog? = null

    /**
     * Only stored and read back through setFromProfile and isFromProfile; nothing in this class
     * branches on it.
     */
    private var isFromProfile = false

    /**
     * Each reply leads to at most one of these callbacks. A success whose requestType is not
     * check_user_id leads to none.
     */
    interface PaymentHandler {
        fun onShowError(message: String)
        fun onOpenPaymentOrGiftWebView(getUserIdResponse: CheckUidResponse)
        fun onAfterActivateUser(message: String, url: String, isFirstTime: Boolean)
        fun onShowManageActiveDevicesScreen()

    }

    /**
     * A null wvte falls back to the SPECIFIC target. The request is sent before the dialog is
     * created, and the dialog appears only when the context is an AppCompatActivity.
     */
    fun checkPayment(paymentListener: PaymentHandler?, wvte: WebViewTargetEnum?, request: GetUrlRequest?) {
        this.paymentListener = paymentListener
        val checkUidWebservice = CheckUIdWebservice(this)
        val target = wvte?.target ?: WebViewTargetEnum.SPECIFIC.target
        checkUidWebservice.callCheckUId("check_user_id", target, request)
        if (mContext is AppCompatActivity) {
            showProgressbar()
        }
    }

    /**
     * Special statuses use the specialServerError text, and 401 sends the bare
     * UNAUTHORIZED_MESSAGE with no code suffix. Anything else uses the error's own message or
     * connect_error, so code 500 with an empty message gives connect_error followed by
     * requestErrorWithCode filled with "500".
     */
    override fun onError(error: APIError?, firUrl: String, requestCode: Int, requestType: String) {
        closeProgressBar()
        if (AppHelper.isSpecialStatus(requestCode)) {
            val message = buildErrorMessage(MyApplication.getAppContext().getString(R.string.specialServerError), requestCode)
            callShowError(message)
        }
        else if (requestCode == 401) {
            paymentListener!!.onShowError(UNAUTHORIZED_MESSAGE)
        }
        else {
            val message1 = manageError(error, mContext.getString(R.string.connect_error), requestCode)
            callShowError(message1)
        }

    }

    override fun onSuccess(response: Any, firUrl: String, requestCode: Int, requestType: String) {
        // A 401 reply closes the progress dialog and is reported with UNAUTHORIZED_MESSAGE before
        // the cast, and nothing else is processed.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == requestCode) {
            closeProgressBar()
            paymentListener!!.onShowError(UNAUTHORIZED_MESSAGE)
            return
        }

        // Throws ClassCastException if the service passes any other response type.
        val getUserId = response as CheckUidResponse

        // Replies for any other request type are ignored, and the progress dialog stays open.
        if ("check_user_id".equals(requestType, ignoreCase = true)) {
            closeProgressBar()
            when (getUserId.code) {
                100 -> {
                    manageActiveUserResponse(getUserId)
                }
                105 -> {
                    manageOpenPayment(getUserId)
                }

                110 -> {
                    manageOpenManageActiveDevicesScreen(getUserId)
                }
                else -> {
                    val message = getUserId.message
                    showServerErrorMessage(message, requestCode)
                }
            }
        }
    }

    /**
     * The user id is saved before the handler is told to open the web view.
     */
    private fun manageOpenPayment(getUserIdResponse: CheckUidResponse) {
        saveUserId(getUserIdResponse.userId)
        openPaymentPage(getUserIdResponse)
    }

    /**
     * activeUser runs before openPaymentStatus, so the registration lookup there sees the state
     * left by setRegister.
     */
    private fun manageActiveUserResponse(getUserIdResponse: CheckUidResponse) {

        activeUser(getUserIdResponse)

        // A message containing %% is replaced by NO_MESSAGE, which the handler receives
        // unformatted.
        val message =
            if (getUserIdResponse.message.contains("%%"))
                NO_MESSAGE
            else getUserIdResponse.message

        val payUrl = getUserIdResponse.url

        openPaymentStatus(message, payUrl, getUserIdResponse)

    }

    /**
     * Unlike code 105, this path also starts a subscription refresh after notifying the handler.
     */
    private fun manageOpenManageActiveDevicesScreen(getUserIdResponse: CheckUidResponse) {
        saveUserId(getUserIdResponse.userId)
        if (paymentListener != null) paymentListener!!.onShowManageActiveDevicesScreen()
        handleGetSubscriptionInfo()
    }

    private fun handleGetSubscriptionInfo() {
        //refresh subscription info in the background
        CoroutineScope(Dispatchers.IO).launch {
            SubscriptionInfoRepositoryImpl().fetchSubscriptionsInfo()
        }
    }

    private fun openPaymentPage(getUserIdResponse: CheckUidResponse) {
        if (paymentListener != null) paymentListener!!.onOpenPaymentOrGiftWebView(getUserIdResponse)
    }

    private fun openPaymentStatus(
        message: String,
        payUrl: String,
        getUserIdResponse: CheckUidResponse
    ) {
        if (paymentListener != null) {
            // isFirstTime is true when the database has no registration for this registerId and
            // equation pair.
            val isNew = !dbRegister.isRegistered(getUserIdResponse.registerId, getUserIdResponse.equation)
            paymentListener!!.onAfterActivateUser(message, payUrl, isNew)
        }
    }

    private fun saveUserId(userId: String?) {
        // A null or empty id leaves the stored token unchanged.
        if (userId != null && !userId.equals("", ignoreCase = true)) {
            AppPreferences.getInstance(mContext).setUserToken(userId)
        }
    }

    private fun activeUser(getUserIdResponse: CheckUidResponse) {

        val paymentUtil = PaymentUtil(mContext)
        // The registration fields come straight from the reply, with two fixed flags.
        paymentUtil.setRegister(getUserIdResponse.registerId, getUserIdResponse.equation, getUserIdResponse.expireDate, false, getUserIdResponse.productId, getUserIdResponse.userId, true)

        //re-check the key state after registering
        FontConfig.isFontEnabled = AppHelper.isAllowed()
        // When AppHelper.isAllowed is false after registering, handleInvalidKey runs on this
        // context.
        if (!FontConfig.isFontEnabled) {
            GlobalFunction.getInstance().handleInvalidKey(mContext)
        }
    }

    /**
     * Prefers the APIError's message. A null error or an empty message falls back to
     * defaultMessage, and both paths add the code suffix.
     */
    private fun manageError(error: APIError?, defaultMessage: String, requestCode: Int): String {
        val msg = error?.message

        return if (msg.isNullOrEmpty()) {
            buildErrorMessage(defaultMessage, requestCode)
        }
        else buildErrorMessage(msg, requestCode)

    }

    private fun showServerErrorMessage(message: String, requestCode: Int) {
        // An empty message or one containing %% is replaced by allServerError.
        val message1 = if (message.contains("%%") || message == "") {
            val defaultMessage = mContext.getString(R.string.allServerError)
            buildErrorMessage(defaultMessage, requestCode)
        }
        else {
            buildErrorMessage(message, requestCode)

        }
        callShowError(message1)
    }

    /**
     * Formats requestErrorWithCode with the code as a string and appends the result directly, with
     * no separator. For code 404 this gives errorMessage1 followed by that template filled with
     * "404".
     */
    private fun buildErrorMessage(errorMessage1: String, requestCode: Int): String {
        val errorMessage2 = MyApplication.getAppContext().getString(R.string.requestErrorWithCode)

        return String.format(errorMessage2, requestCode.toString()).let {
            "$errorMessage1$it"
        }
    }


    private fun callShowError(message: String) {
        if (paymentListener != null) paymentListener!!.onShowError(message)
    }

    fun hasAuthenticated(): Boolean {
        return AppPreferences.getInstance(mContext).token != ""
    }

    private fun showProgressbar() {
        // Closes any dialog left from an earlier call before replacing the reference, so repeated
        // checkPayment calls do not stack dialogs.
        closeProgressBar()
        progressMyDialog = ProgressMyDialog(mContext)
        progressMyDialog?.show()
    }

    private fun closeProgressBar() {
        // The reference is kept after closing, so a later call closes the same dialog again.
        if (progressMyDialog != null) {
            progressMyDialog!!.close()
        }
    }

    fun setFromProfile(fromProfile: Boolean) {
        isFromProfile = fromProfile
    }

    fun isFromProfile(): Boolean {
        return isFromProfile
    }

    fun setListener(paymentListener: PaymentHandler?) {
        this.paymentListener = paymentListener
    }

    companion object {

        /**
         * Sent unformatted to onShowError for 401 replies from either callback.
         */
        const val UNAUTHORIZED_MESSAGE = "unauthorized"

        private const val NO_MESSAGE = "no_message"
    }
}
