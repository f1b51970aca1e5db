/*
 * Drives a market subscription purchase from connection through to account activation. It connects
 * to the market, recovers an owned purchase from inventory or launches a new one, and reports the
 * purchase to the finish-payment service. It then consumes the purchase at the market, reports the
 * consume result, and activates the user from the confirm response. Each stage is called from a
 * market listener or web-service callback of the stage before it. Stages that fail record
 * themselves in activationProcessFailed and notify the SubscriptionPaymentState listener, and
 * retry() re-enters the chain at that stage using the stored purchase, purpose and consume result.
 */
package com.prilavel.payment.pay.util.market.subscription

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import callback.WebServiceCallback
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.network.APIError
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.consumeproduct.data.model.ProductsInfoResponse
import com.prilavel.payment.consumeproduct.util.ProductsInfoWebService
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.pay.data.model.ConfirmPaymentResponse
import com.prilavel.payment.pay.data.model.FinishPaymentResponse
import com.prilavel.payment.pay.data.remote.webservice.ConsumePaymentWebService
import com.prilavel.payment.pay.data.remote.webservice.FinishPaymentWebService
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.pay.util.PurchaseMapper
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.payment.pay.util.market.base.MarketPayment
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener
import com.prilavel.payment.pay.util.market.listeners.MarketPurchaseStatusListener
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.config4.GlobalFunction
import dialog.DialogFactory
import dialog.ErrorDialog
import dialog.InfoDialog
import app.event.bus.EventBus
import helper.AppHelper
import app.model3.StringPair
import progress.ProgressDialog
import device.DeviceUtils
import java.util.ArrayList

/**
 * The activity is used for dialogs, network checks, starting the web view and finishing the flow.
 * isActive gates all handling of the confirm response. destroy() runs only if this object is added
 * as an observer of a lifecycle.
 */
class SubscriptionPayment(
    val activity: Activity,
    private val marketPayment: MarketPayment,
    val isActive: Boolean,
    private val listener: SubscriptionPaymentState,
) : LifecycleObserver {

    /**
     * Replaced by each showProgressbar call; closeProgressBar dismisses it but keeps the
     * reference.
     */
    private var progressMyDialog: ProgressDialog? = null
    /**
     * Only stored from startMarketPayment and handed back to it when retrying START_MARKET.
     */
    private var isConsumed = false
    /**
     * Result of the last market consume, reused by retry for CONSUME_PAYMENT so the server is sent
     * the same outcome again.
     */
    private var isConsumeSuccessful = false
    /**
     * Sent with every finish, failed-finish and consume web-service call.
     */
    private var paymentPurpose: String? = null
    /**
     * Purchase in progress, set from the caller, from inventory or from the purchase result; retry
     * dereferences it with !! for the finish and consume stages.
     */
    private var purchases: Purchase? = null
    /**
     * URL from the last server response handled here; the info dialog's positive button opens it,
     * or finishes the activity when it is null.
     */
    private var webViewUrl: String? = null
    /**
     * Stage that retry() resumes; NONE makes retry do nothing.
     */
    internal var activationProcessFailed = ActivationProcessFailed.NONE

    /**
     * Created on first use and then reused, so each showInfoDialog or showErrorDialog call
     * reconfigures the same builder.
     */
    private val activeAppDialog: InfoDialog by lazy { InfoDialog(activity, DialogFactory.DialogBuilder()) }
    private val errorDialog: ErrorDialog by lazy { ErrorDialog(activity, DialogFactory.DialogBuilder()) }

    fun getListener() = listener

    /**
     * Each value names the stage retry() re-runs: FINISH_PAYMENT and CONSUME_PAYMENT repeat the
     * server calls, CONSUME repeats the market consume, and the three market values repeat
     * connect, inventory check or purchase launch.
     */
    enum class ActivationProcessFailed {
        FINISH_PAYMENT,
        CONSUME,
        CONSUME_PAYMENT,
        START_MARKET,
        INVENTORY_MARKET,
        LAUNCH_MARKET,
        NONE
    }

    /**
     * Callbacks to the hosting screen: goneEveryThing before a retry, showActivationPage while the
     * server is contacted, and an error or network page when a stage fails.
     */
    interface SubscriptionPaymentState {
        fun goneEveryThing()
        fun showActivationPage()
        fun showErrorPage(code: Int)
        fun showNetworkError()
    }

    /**
     * Entry point that stores its arguments for retry and then connects to the market. A non-null
     * purchase skips inventory and launch and goes straight to the finish-payment call, while a
     * null one checks inventory first. Without network it records START_MARKET, so retry repeats
     * this whole call.
     */
    fun startMarketPayment(
        purchase: Purchase?,
        isConsumed: Boolean,
        paymentPurpose: String?,
    ) {
        this.purchases = purchase
        this.isConsumed = isConsumed
        this.paymentPurpose = paymentPurpose
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            // The market is initiated before connecting; connectToMarket reports its result
            // through the listener below.
            marketPayment.initiateMarket()
            marketPayment.connectToMarket(object : MarketStartupListener {
                override fun isConnectToMarketSuccessfully(isSuccess: Boolean) {
                    if (isSuccess) {
                        showProgressbar()
                        purchase?.let {
                            callSuccessfulFinishPayment(it)
                        } ?: run {
                            checkInventory()
                        }
                    } else {
                        finishPage()
                    }
                }

                // A SecurityException also runs changeVersionType before the activity closes; any
                // connect exception ends the flow.
                override fun throwExceptionOnConnectingToMarket(exception: Throwable) {
                    if (exception is SecurityException) {
                        changeVersionType()
                    }
                    finishPage()
                }
            })
        } else {
            closeProgressBar()
            activationProcessFailed = ActivationProcessFailed.START_MARKET
            listener.showNetworkError()
        }
    }

    /**
     * Acts only when the device version type is 5 or 7, passing the app preferences, the key
     * versionType and the value 1 to the helper.
     */
    private fun changeVersionType() {
        if (DeviceUtils.getVersionType() == 5
            || DeviceUtils.getVersionType() == 7 ) {
            androidx.work.impl.a_2.f(AppPreferences.getInstance(activity).preferences, "versionType", 1)
        }
    }

    private fun finishPage() {
        activity.finish()
    }

    /**
     * Closes any dialog it already shows before creating a new one, so repeated calls leave at
     * most one progress dialog from this class visible.
     */
    private fun showProgressbar() {
        closeProgressBar()
        progressMyDialog = ProgressDialog(activity).also {
            it.show()
        }
    }

    internal fun closeProgressBar() {
        if (progressMyDialog != null) progressMyDialog!!.dismiss()
    }

    /**
     * Asks the market for an owned purchase. A found purchase is stored and finished, while none
     * found or a failed query falls through to launching a new purchase. An exception ends the
     * activity, and the list from getAllPurchases is not used here.
     */
    private fun checkInventory() {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            showProgressbar()
            marketPayment.checkInventory(object : MarketInventoryListener {
                override fun isGettingInventorySuccessful(purchase: Purchase?) {
                    purchase?.let {
                        purchases = it
                        callFinishPaymentByPurchasePayloadStatus(it)
                    } ?: run {
                        launchPurchase()
                    }
                }

                override fun isGettingInventoryFailed(failed: Boolean) {
                    launchPurchase()
                }

                override fun throwExceptionOnGetInventoryToMarket(exception: Exception) {
                    finishPage()
                }

                override fun getAllPurchases(purchases: ArrayList<Purchase>) {
                }
            })
        } else {
            closeProgressBar()
            activationProcessFailed = ActivationProcessFailed.INVENTORY_MARKET
            listener.showNetworkError()
        }
    }

    /**
     * Success counts only when the returned purchase's sku equals the requested productId;
     * otherwise the activity finishes. Failures are reported to the server by manageFailedPayment.
     */
    private fun launchPurchase() {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            showProgressbar()
            marketPayment.launchPurchase(object : MarketPurchaseStatusListener {
                override fun getPurchaseSuccessfulInfo(purchase: Purchase?, productId: String) {
                    purchases = purchase

                    if (purchase != null && purchase.sku == productId) {
                        listener.showActivationPage()
                        closeProgressBar()
                        callFinishPaymentByPurchasePayloadStatus(purchase)
                    } else {
                        finishPage()
                    }
                }

                override fun isPurchasingFailed(
                    isFailed: Boolean,
                    exceptionMessage: String?,
                    productId: String,
                    failedMessage: String?,
                ) {
                    manageFailedPayment(isFailed, exceptionMessage, productId, failedMessage)
                }
            })
        } else {
            closeProgressBar()
            activationProcessFailed = ActivationProcessFailed.LAUNCH_MARKET
            listener.showNetworkError()
        }
    }

    /**
     * A payload equal to the text null, or blank or null, or equal to inapp is treated as missing
     * and fetched from the product-info service first. For example, a purchase with payload inapp
     * takes the product-info path, while any other payload goes straight to the finish call.
     */
    private fun callFinishPaymentByPurchasePayloadStatus(purchase: Purchase) {
        if (purchase.developerPayload == "null" || purchase.developerPayload.isNullOrBlank() || purchase.developerPayload == "inapp") {
            callGetProductInfo(purchase)
        } else {
            callSuccessfulFinishPayment(purchase)
        }
    }

    /**
     * Finds the product whose code equals the purchase's sku and copies its purchaseInfo payload
     * onto the purchase before finishing it. If no product matches, first throws
     * NoSuchElementException, which becomes error page -1000 with INVENTORY_MARKET recorded, so
     * retry restarts from the inventory check.
     */
    private fun callGetProductInfo(purchase: Purchase) {
        val productsInfoWebService = ProductsInfoWebService()
        productsInfoWebService.setListener(object : ProductsInfoWebService.ProductsInfoListener {
            override fun getProductsInfoList(productsInfList: List<ProductsInfoResponse>) {
                try {
                    val filter = productsInfList.first { it.productCode == purchase.sku }
                    purchase.mDeveloperPayload = filter.purchaseInfo?.payload
                    callSuccessfulFinishPayment(purchase)
                } catch (e: NoSuchElementException) {
                    closeProgressBar()
                    activationProcessFailed = ActivationProcessFailed.INVENTORY_MARKET
                    listener.showErrorPage(-1000)
                }
            }

        })
        productsInfoWebService.getProductsInfo(
            listOf(purchase.toProductsInfoRequest())
        )
    }

    /**
     * Reports the market consume outcome to the server. When the consume succeeded, the response
     * goes to manageResponseConfirmPayment. When it failed, even a successful server reply ends
     * with error page 400 and CONSUME recorded, so retry re-attempts the market consume. A null
     * mapped purchase makes the call do nothing.
     */
    private fun callConsumePayment(purchases: Purchase, isSuccessful: Boolean) {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            listener.showActivationPage()
            val purchase = PurchaseMapper().getPurchaseStruct(purchases)
            if (purchase != null) {
                val wsConsumePayment = ConsumePaymentWebService(object : WebServiceCallback {
                    override fun onSuccess(o: Any?, url: String, statusCode: Int, action: String?) {
                        if (isSuccessful) manageResponseConfirmPayment(o as ConfirmPaymentResponse?, statusCode) else {
                            closeProgressBar()
                            activationProcessFailed = ActivationProcessFailed.CONSUME
                            listener.showErrorPage(400)
                        }
                    }

                    // Server errors record CONSUME_PAYMENT so retry resends this report with the
                    // same consume result.
                    override fun onError(error: APIError?, url: String, statusCode: Int, action: String?) {
                        activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                        listener.showErrorPage(statusCode)
                    }
                })
                wsConsumePayment.callConsumePayment(
                    paymentPurpose,
                    purchase.orderid,
                    purchase.productId,
                    purchase.status,
                    purchase.signature,
                    purchase.time,
                    purchase.token,
                    purchase.itemType,
                    purchase.originalJson,
                    "CONSUME_PAYMENT_FRAGMENT",
                    isSuccessful,
                    purchase.payload
                )
            }
        } else {
            closeProgressBar()
            activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
            listener.showNetworkError()
        }
    }

    /**
     * Ignored entirely when isActive is false. A null response, or any exception while handling
     * one, records CONSUME_PAYMENT and shows the status code as the error page. DONE activates the
     * user, FAILED and SUSPEND show the server message or URL, and any other status takes no
     * action.
     */
    internal fun manageResponseConfirmPayment(response: ConfirmPaymentResponse?, statusCode: Int) {
        if (isActive) {
            try {
                if (response == null) {
                    activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                    listener.showErrorPage(statusCode)
                } else {
                    val status = response.status
                    if (status == ConsumePaymentState.DONE.value) {
                        manageActivationResponse(response)
                    } else if (status == ConsumePaymentState.FAILED.value || status == ConsumePaymentState.SUSPEND.value) {
                        manageNotRegisterPaymentResponse(response)
                    }
                }
            } catch (e: Exception) {
                closeProgressBar()
                activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                listener.showErrorPage(statusCode)
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the URL first so the info dialog's button can open it; with no message, the URL opens
     * directly.
     */
    private fun manageNotRegisterPaymentResponse(response: ConfirmPaymentResponse) {
        webViewUrl = response.url
        if (response.message.isNullOrEmpty()) {
            openPaymentStatus(response.url)
        } else {
            manageAlert(response.message)
        }
    }

    /**
     * Posts to the UI thread because it is reached from a web-service callback. The message is
     * non-null here because the caller checked that it is not empty.
     */
    private fun manageAlert(message: String?) {
        activity.runOnUiThread {
            showInfoDialog(
                activity.getString(R.string.putDialogTitle),
                message!!
            )
        }
    }

    /**
     * Saves the registration before anything is shown, so the user is activated whether the server
     * then sends a message or a URL.
     */
    private fun manageActivationResponse(response: ConfirmPaymentResponse) {
        activeUser(response)
        webViewUrl = response.url
        if (response.message.isNullOrEmpty()) {
            openPaymentStatus(response.url)
        } else {
            showInfoDialog(
                activity.getString(R.string.inquiry_fragment_title),
                response.message
            )
        }
    }

    /**
     * Stores the register id, equation, expiry, product and user from the response through
     * PaymentUtil, with false as the fourth argument. It then refreshes FontConfig.isFontEnabled
     * from AppHelper and runs GlobalFunction setup only when that flag is false.
     */
    private fun activeUser(response: ConfirmPaymentResponse) {
        val paymentUtil = PaymentUtil(activity)
        paymentUtil.setRegister(
            response.registerId, response.equation,
            response.expireDate, false, response.productId, response.userId
        )
        FontConfig.isFontEnabled = AppHelper.isAllowed()
        if (!FontConfig.isFontEnabled) {
            GlobalFunction.getInstance().setup(this.activity)
        }
    }

    /**
     * Consumes the purchase at the market and reports the outcome to the server either way; a
     * successful consume also records the product id through PaymentUtil. The result is kept in
     * isConsumeSuccessful for retry.
     */
    private fun consumePurchase(purchase: Purchase) {
        marketPayment.consumePurchase(object : MarketConsumeListener {
            override fun consumeSuccessfully(productId: String) {
                isConsumeSuccessful = true

                val paymentUtil = PaymentUtil(activity)
                paymentUtil.setConsume(true, productId)

                callConsumePayment(purchase, true)
            }

            override fun consumeFailed() {
                isConsumeSuccessful = false
                callConsumePayment(purchase, false)
            }

        }, purchase)
    }

    /**
     * Releases the market connection when the observed lifecycle reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        marketPayment.destroyMarket()
    }

    /**
     * Sends the purchase to the finish-payment service. A CONFIRM status moves on to the market
     * consume, while any other status shows the server message or opens its URL. Server errors and
     * a missing network record FINISH_PAYMENT, so retry resends this call.
     */
    internal fun callSuccessfulFinishPayment(purchase: Purchase) {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            listener.showActivationPage()
            val purchaseDto = PurchaseMapper().getPurchaseStruct(purchase)
            if (purchaseDto != null) {
                val wsFinishPayment = FinishPaymentWebService(object : WebServiceCallback {
                    override fun onSuccess(o: Any?, url: String, statusCode: Int, action: String?) {
                        val finishPaymentResponse = o as FinishPaymentResponse
                        if (finishPaymentResponse.status == FinishPaymentState.CONFIRM.value) {
                            consumePurchase(purchase)
                        } else {
                            manageErrorWithMessage(finishPaymentResponse)
                        }
                        // The progress dialog closes after the next step has been started, on both
                        // branches.
                        closeProgressBar()
                    }

                    override fun onError(error: APIError?, url: String, statusCode: Int, action: String?) {
                        closeProgressBar()
                        activationProcessFailed = ActivationProcessFailed.FINISH_PAYMENT
                        getListener().showErrorPage(statusCode)
                    }
                })
                wsFinishPayment.callSuccessfulPayment(
                    paymentPurpose,
                    purchaseDto.orderid,
                    purchaseDto.productId,
                    purchaseDto.status,
                    purchaseDto.signature,
                    purchaseDto.time,
                    purchaseDto.token,
                    purchaseDto.payload,
                    "confirmPayment",
                    purchaseDto.itemType,
                    purchaseDto.originalJson
                )
            }
        } else {
            closeProgressBar()
            activationProcessFailed = ActivationProcessFailed.FINISH_PAYMENT
            listener.showNetworkError()
        }
    }

    /**
     * The caller passes isFailed, the exception message, the product id and the failed message
     * into these four parameters, in that order. The failure is reported to the server whenever
     * the network is available. Only when showDialog is true does the response show a dialog;
     * otherwise the progress dialog closes at once. Without network, the activity simply finishes.
     */
    private fun manageFailedPayment(
        showDialog: Boolean,
        requestBody: String?,
        orderTrackingCode: String?,
        MethodName: String?,
    ) {
        if (!showDialog) {
            closeProgressBar()
        }

        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            val wsFinishPayment = FinishPaymentWebService(object : WebServiceCallback {
                override fun onSuccess(o: Any?, url: String, statusCode: Int, action: String?) {
                    if (showDialog) {
                        val finishPaymentResponse = o as FinishPaymentResponse
                        closeProgressBar()
                        // Only responses whose action equals confirmPayment, the action this call
                        // sends, show the message.
                        if ("confirmPayment" == action) {
                            manageErrorWithMessage(finishPaymentResponse)
                        }
                    }
                }

                override fun onError(error: APIError?, url: String, statusCode: Int, action: String?) {
                    if (showDialog) {
                        manageError(error)
                        closeProgressBar()
                    }
                }
            })
            // A null product id is sent as an empty tracking code.
            wsFinishPayment.callFailedFinishPayment(
                requestBody,
                orderTrackingCode ?: "",
                MethodName,
                "confirmPayment",
                paymentPurpose
            )
        } else {
            closeProgressBar()
            finishPage()
        }
    }

    /**
     * Shows the API error message with its error code, or -1 when the code is missing; with no
     * message, it shows the not_register text with code -1.
     */
    internal fun manageError(e: APIError?) {
        if (!e?.message.isNullOrEmpty()) {
            showErrorDialog(buildErrorMessage(e?.message.orEmpty(), e?.errorCode ?: -1))
        } else {
            showErrorDialog(
                buildErrorMessage(
                    activity.getString(R.string.not_register),
                    -1
                )
            )
        }
    }

    /**
     * A null response does nothing. A non-empty message shows an error dialog whose button
     * finishes the activity, and an empty one opens the response URL, which also finishes the
     * activity.
     */
    internal fun manageErrorWithMessage(response: FinishPaymentResponse?) {
        if (response != null) {
            webViewUrl = response.url
            if (response.message.isNotEmpty()) {
                activity.runOnUiThread {
                    showErrorDialog(response.message)
                }
            } else {
                openPaymentStatus(response.url)
            }
        }
    }

    /**
     * Reconfigures the shared dialog on each call. Cancelling destroys the dialog, and the
     * positive button opens webViewUrl or finishes the activity when none is stored.
     */
    private fun showInfoDialog(title: String, message: String) {
        activeAppDialog.builder.also {
            it.title = title
            it.message = message
            it.isCancelable = true
            it.positiveText = activity.getString(R.string.open_app)
            it.negativeListener =
                { activeAppDialog.destroy() }
            it.positiveListener =
                {
                    webViewUrl?.let { url ->
                        openPaymentStatus(url)
                    } ?: run {
                        finishPage()
                    }
                }
        }.show()
    }

    /**
     * The dialog's only button finishes the activity, ending the flow.
     */
    private fun showErrorDialog(message: String) {
        errorDialog.builder.also {
            it.title = activity.getString(R.string.error_dialog_title)
            it.message = message
            it.isCancelable = true
            it.positiveListener =
                { finishPage() }
        }.show()
    }

    /**
     * Registers a StringPair with the event bus, opens PaymentActivity on the web-view page for
     * the URL with the FACTOR target, and finishes this activity. A null URL only finishes it.
     */
    private fun openPaymentStatus(url: String?) {
        if (url != null) {
            EventBus.getInstance().register(
                StringPair(
                    "finisWebView",
                    "finisWebView"
                )
            )

            val intent = Intent(activity, PaymentActivity::class.java).apply {
                putExtra(
                    "url_target_key",
                    WebViewTargetEnum.FACTOR as Parcelable
                )
                putExtra("url", url)
                putExtra("keyFragment", "web_view_page")
            }
            activity.startActivity(intent)
            finishPage()
        } else {
            finishPage()
        }
    }

    /**
     * Re-enters the flow at the recorded stage after hiding the listener's pages. The field is not
     * reset here; a stage overwrites it only if it fails again.
     */
    fun retry() {
        when (activationProcessFailed) {
            ActivationProcessFailed.FINISH_PAYMENT -> {
                listener.goneEveryThing()
                callSuccessfulFinishPayment(purchases!!)
            }
            ActivationProcessFailed.CONSUME -> {
                listener.goneEveryThing()
                consumePurchase(purchases!!)
            }
            ActivationProcessFailed.CONSUME_PAYMENT -> {
                listener.goneEveryThing()
                callConsumePayment(purchases!!, isConsumeSuccessful)
            }
            ActivationProcessFailed.START_MARKET -> {
                listener.goneEveryThing()
                // Replays the stored arguments, so a stored purchase again skips the inventory
                // check.
                startMarketPayment(purchases, isConsumed, paymentPurpose)
            }
            ActivationProcessFailed.INVENTORY_MARKET -> {
                listener.goneEveryThing()
                checkInventory()
            }
            ActivationProcessFailed.LAUNCH_MARKET -> {
                listener.goneEveryThing()
                launchPurchase()
            }
            else -> {}
        }
    }

    /**
     * Appends the localized error_code text formatted with the code. For example, the message
     * Failed and code 42 give Failed followed by that text with 42 filled in.
     */
    private fun buildErrorMessage(message: String, errorCode: Int): String {
        return message + String.format(
                MyApplication.getAppContext().getString(R.string.error_code), errorCode.toString()
            )
    }

    /**
     * String values compared with ConfirmPaymentResponse.status in manageResponseConfirmPayment.
     */
    enum class ConsumePaymentState(val value: String) {
        DONE("DONE"), FAILED("FAILED"), SUSPEND("SUSPEND")
    }
}
