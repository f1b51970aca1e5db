/*
 * Takes a gift purchase from a market store through to the backend. It connects to the market,
 * then either reuses a purchase already in the inventory or launches a new one. It then tells the
 * server the payment finished, consumes the purchase in the market, reports that consume to the
 * server, and opens the result page. Each step calls the next from an async callback. A step that
 * fails records itself in activationProcessFailed and tells the SubscriptionPaymentState listener
 * to show an error or network page, so retry() can resume from that step using the stored
 * purchase.
 */
package com.prilavel.payment.pay.util.gift

import android.app.Activity
import android.content.Intent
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
import com.prilavel.payment.pay.data.model.FinishPaymentResponse
import com.prilavel.payment.pay.data.model.gift.ConfirmGiftMarketResponse
import com.prilavel.payment.pay.data.remote.webservice.ConsumeGiftMarketWebService
import com.prilavel.payment.pay.data.remote.webservice.FinishGiftMarketPaymentWebService
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.pay.util.PurchaseMapper
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.payment.pay.util.market.base.MarketPayment
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener
import com.prilavel.payment.pay.util.market.listeners.MarketPurchaseStatusListener
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener
import com.prilavel.payment.pay.util.market.subscription.FinishPaymentState
import com.prilavel.payment.pay.util.market.subscription.SubscriptionPayment
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.core.dialog.BaseDialog
import dialog.ErrorDialog
import dialog.InfoDialog
import app.event.bus.EventBus
import app.model3.StringPair
import progress.ProgressMyDialog
import device.DeviceUtils
import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * isActive gates manageResponseConfirmPayment, so when it is false a consume response from the
 * server is ignored. The class is a LifecycleObserver, so destroy runs automatically only if an
 * owner registers it as an observer.
 */
class GiftPayment(
    val activity: Activity,
    private val marketPayment: MarketPayment,
    val isActive: Boolean,
    val listener: SubscriptionPaymentState
) : LifecycleObserver {

    /**
     * Callbacks through which the flow switches the host's visible page. goneEveryThing is called
     * before every retry to clear whatever page the failed step left showing.
     */
    interface SubscriptionPaymentState {
        fun showActivationPage()
        fun showErrorPage(errorCode: Int)
        fun showNetworkError()
        fun openWebView(url: String)
        fun goneEveryThing()
    }

    /**
     * Built lazily once and reused; showInfoDialog rewrites its builder fields on every call.
     */
    private val activeAppDialog by lazy {
        InfoDialog(
            activity,
            BaseDialog.DialogBuilder()
        )
    }
    private val errorDialog by lazy {
        ErrorDialog(
            activity,
            BaseDialog.DialogBuilder()
        )
    }

    /**
     * Both callers of showInfoDialog set this before showing the dialog, because the dialog's
     * confirm button reads it; reading it while unset throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewUrl: String
    /**
     * Holds the last step that failed. With NONE, the initial value, retry does nothing.
     */
    private var activationProcessFailed = ActivationProcessFailed.NONE
    /**
     * Holds the purchase last returned by the inventory check or the launched purchase. The
     * FINISH_PAYMENT, CONSUME_PAYMENT and CONSUME retries dereference it with !!. Those states are
     * only set on paths reached after this field holds a non-null purchase.
     */
    private var purchases: Purchase? = null
    /**
     * lateinit, so closeProgressBar must check isInitialized before the first showProgressbar.
     */
    private lateinit var progressMyDialog: ProgressMyDialog
    /**
     * Outcome of the last market consume. It is replayed as the isSuccessful flag when retrying
     * CONSUME_PAYMENT, so the server receives the same result again.
     */
    private var isConsumeSuccessful = false

    /**
     * Cancel only dismisses the dialog and leaves the activity open. Confirm opens the payment
     * page at webViewUrl, which also finishes the activity.
     */
    private fun showInfoDialog(title: String, msg: String) {
        activeAppDialog.builder.apply {
            this.title = title
            this.msg = msg
            showBtn = true
            btnTitle = activity.getString(R.string.continueText)
            cancelBtnClickListener = { activeAppDialog.destroy() }
            confirmBtnClickListener = { openPaymentStatus(webViewUrl) }
            show()
        }
    }

    /**
     * Appends the verification-code resource text, with errorCode's digits filled into its
     * placeholder, to prefix. For example, code 42 yields prefix followed by that text showing
     * "42".
     */
    private fun buildErrorMessage(prefix: String, errorCode: Int) =
        prefix + String.format(
            MyApplication.getAppContext()
                .getString(R.string.verification_code_KEY), errorCode.toString()
        )

    /**
     * A null error or an empty message falls back to the generic error text with code -1.
     * Otherwise the server's own message and errorCode are shown.
     */
    private fun manageError(error: APIError?) {
        if (error?.message.isNullOrEmpty()) {
            val message = buildErrorMessage(activity.getString(R.string.msg_error), -1)
            showErrorDialog(message)

        } else {
            showErrorDialog(buildErrorMessage(error?.message!!, error!!.errorCode))
        }
    }

    /**
     * Reports the market consume outcome to the server. If PurchaseMapper returns null, nothing is
     * sent and the activation page stays shown. isSuccessful decides how a server reply is
     * handled. When true, the confirm response is processed. When false, the error page is shown
     * and the state becomes CONSUME, so retry repeats the market consume itself.
     */
    private fun callConsumePayment(purchase: Purchase, isSuccessful: Boolean) {
        // network availability check
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            listener.showActivationPage()
            val purchaseStruct = PurchaseMapper().getPurchaseStruct(purchase)
            purchaseStruct?.let {
                ConsumeGiftMarketWebService(object : WebServiceCallback {
                    override fun onSuccess(message: Any?, request: String?, result: Int, method: String?) {
                        // The tag checked here is the same string passed as the method argument
                        // below; replies carrying any other tag are ignored.
                        if ("CONSUME_GIFT_MARKER_FRAGMENT" == method) {
                            if (isSuccessful) {
                                val confirmPayment = message as ConfirmGiftMarketResponse?
                                manageResponseConfirmPayment(confirmPayment, result)
                            } else {
                                activationProcessFailed = ActivationProcessFailed.CONSUME
                                closeProgressBar()
                                listener.showErrorPage(result)
                            }
                        }
                    }

                    // Sets CONSUME_PAYMENT so a retry only resends this report and does not
                    // consume in the market again.
                    override fun onError(error: APIError?, request: String?, result: Int, method: String?) {
                        activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                        listener.showErrorPage(result)
                    }
                }).callConsumePayment(
                    it.orderid,
                    it.productId,
                    it.status,
                    it.signature,
                    it.time,
                    it.token,
                    "CONSUME_GIFT_MARKER_FRAGMENT",
                    isSuccessful,
                    it.payload,
                    it.originalJson,
                    it.itemType
                )
            }
        } else {
            activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
            closeProgressBar()
            listener.showNetworkError()
        }
    }

    /**
     * Does nothing unless isActive. A null response shows an error page. Status is compared
     * case-insensitively. "done" activates the gift, while "failed" or the SUSPEND value opens the
     * web view at the response url. Any other status takes no action. Any exception thrown while
     * handling is caught and turned into an error page with result.
     */
    internal fun manageResponseConfirmPayment(confirmPayment: ConfirmGiftMarketResponse?, result: Int) {
        if (isActive) {
            try {
                if (confirmPayment == null) {
                    activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                    listener.showErrorPage(result)
                    return
                }
                when {
                    confirmPayment.status.lowercase() == "done".lowercase() ->
                        manageActivationResponse(confirmPayment)

                    // The SUSPEND value is compared against the lowercased status, so it matches
                    // only if that value is itself lowercase.
                    confirmPayment.status.lowercase() == "failed".lowercase() || confirmPayment.status.lowercase() == SubscriptionPayment.ConsumePaymentState.SUSPEND.value -> {
                        listener.openWebView(confirmPayment.url)
                    }
                }
            } catch (e: Exception) {
                activationProcessFailed = ActivationProcessFailed.CONSUME_PAYMENT
                closeProgressBar()
                listener.showErrorPage(result)
                e.printStackTrace()
            }
        }
    }

    /**
     * The literal "null", a null or blank payload, or "inapp" counts as having no usable payload,
     * so it is fetched from the products service first. For example, "inapp" goes to
     * callGetProductInfo, while any other non-blank payload goes straight to the finish call.
     */
    private fun callFinishPaymentByPurchasePayloadStatus(purchase: Purchase) {
        if ("null" == purchase.developerPayload || purchase.developerPayload.isNullOrBlank() || "inapp" == purchase.developerPayload)
            callGetProductInfo(purchase)
        else
            callSuccessfulFinishPayment(purchase)
    }

    /**
     * Asks the products service about this single purchase and picks the entry whose productCode
     * equals the purchase sku. It copies that entry's payload, which may be null, into the
     * purchase before finishing. If no entry matches, first throws, and the state becomes
     * INVENTORY_MARKET, so a retry restarts from the inventory check.
     */
    private fun callGetProductInfo(purchase: Purchase) {
        val productsInfoWebService = ProductsInfoWebService()
        productsInfoWebService.setListener(object : ProductsInfoWebService.ProductsInfoListener {
            override fun getProductsInfoList(productsInfList: List<ProductsInfoResponse>) {
                try {
                    val productsInfoResponse =
                        productsInfList.first { it.productCode == purchase.sku }

                    purchase.mDeveloperPayload =
                        productsInfoResponse.purchaseInfo?.payload

                    callSuccessfulFinishPayment(purchase)
                } catch (e: NoSuchElementException) {
                    activationProcessFailed = ActivationProcessFailed.INVENTORY_MARKET
                    closeProgressBar()
                    listener.showErrorPage(-1000)
                }
            }
        })

        // The request is built from the purchase and sent as a one-element list.
        val productsInfoRequest = purchase.toProductsInfoRequest()
        productsInfoWebService.getProductsInfo(DeviceUtils.singletonList(productsInfoRequest))
    }

    /**
     * Tells the server the market purchase succeeded, tagged "confirmPayment". Only a status equal
     * to the CONFIRM value moves on to consuming the purchase; any other status shows the server's
     * message or url. Progress is closed after either branch. If PurchaseMapper returns null,
     * nothing is sent.
     */
    internal fun callSuccessfulFinishPayment(purchase: Purchase) {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            listener.showActivationPage()
            val purchaseStruct = PurchaseMapper().getPurchaseStruct(purchase)
            if (purchaseStruct != null) {
                FinishGiftMarketPaymentWebService(object : WebServiceCallback {
                    override fun onSuccess(message: Any?, request: String?, result: Int, method: String?) {
                        val finishPayment = message as FinishPaymentResponse
                        if (finishPayment.status == FinishPaymentState.CONFIRM.value) {
                            consumePurchase(purchase)
                        } else {
                            manageErrorWithMessage(finishPayment)
                        }
                        closeProgressBar()
                    }

                    override fun onError(error: APIError?, request: String?, result: Int, method: String?) {
                        activationProcessFailed = ActivationProcessFailed.FINISH_PAYMENT
                        closeProgressBar()
                        listener.showErrorPage(result)
                    }
                }).callSuccessfulPayment(
                    purchaseStruct.orderid,
                    purchaseStruct.productId,
                    purchaseStruct.status,
                    purchaseStruct.signature,
                    purchaseStruct.time,
                    purchaseStruct.token,
                    "confirmPayment",
                    purchaseStruct.payload,
                    purchaseStruct.originalJson,
                    purchaseStruct.itemType
                )
            }
        } else {
            activationProcessFailed = ActivationProcessFailed.FINISH_PAYMENT
            closeProgressBar()
            listener.showNetworkError()
        }
    }

    /**
     * Records the gift through PaymentUtil before any UI is shown. It stores the url for the
     * dialog, then shows a congratulation dialog when the message is non-blank; otherwise it opens
     * the page directly.
     */
    private fun manageActivationResponse(confirmPayment: ConfirmGiftMarketResponse) {
        val productCode = confirmPayment.productCode
        saveConsumeDataOnPreference(productCode)

        webViewUrl = confirmPayment.url

        if (confirmPayment.message.isNotBlank()) {
            showInfoDialog(
                activity.getString(R.string.congratulation),
                confirmPayment.message
            )
        } else
            openPaymentStatus(confirmPayment.url)
    }

    /**
     * Entry point of the flow. initiateMarket runs before connectToMarket. A successful connection
     * shows progress and checks the inventory. A failed connection, or an exception while
     * connecting, finishes the activity. A SecurityException also adjusts the stored version type
     * first.
     */
    fun startMarketPayment() {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            marketPayment.initiateMarket()
            marketPayment.connectToMarket(object : MarketStartupListener {
                override fun isConnectToMarketSuccessfully(isSuccessful: Boolean) {
                    if (isSuccessful) {
                        showProgressbar()
                        checkInventory()
                    } else
                        finishPage()
                }

                override fun throwExceptionOnConnectingToMarket(exception: Throwable) {
                    if (exception is SecurityException)
                        changeVersionType()
                    finishPage()
                }
            })
        } else {
            activationProcessFailed = ActivationProcessFailed.START_MARKET
            closeProgressBar()
            listener.showNetworkError()
        }
    }

    private fun changeVersionType() {
        // Acts only for version types 5 and 7; all other types are left unchanged.
        if (DeviceUtils.getVersionType() == 5 || DeviceUtils.getVersionType() == 7)
            // saves version type 1 in the preferences
            androidx.work.impl.a_2.f(AppPreferences.getInstance(activity).preferences, "versionType", 1)
    }

    private fun finishPage() {
        activity.finish()
    }

    /**
     * An owned purchase is stored and finished with the server instead of buying again. No
     * purchase, or a failed query, launches a new purchase, while an exception finishes the
     * activity.
     */
    private fun checkInventory() {
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            showProgressbar()
            marketPayment.checkInventory(object : MarketInventoryListener {
                override fun isGettingInventorySuccessful(purchase: Purchase?) {
                    if (purchase != null) {
                        purchases = purchase
                        callFinishPaymentByPurchasePayloadStatus(purchase)
                    } else {
                        launchPurchase()
                    }
                }

                override fun isGettingInventoryFailed(isSuccessful: Boolean) {
                    launchPurchase()
                }

                override fun throwExceptionOnGetInventoryToMarket(exception: Exception) {
                    finishPage()
                }

                override fun getAllPurchases(purchases: ArrayList<Purchase>) {
                }
            })
        } else {
            activationProcessFailed = ActivationProcessFailed.INVENTORY_MARKET
            closeProgressBar()
            listener.showNetworkError()
        }
    }

    /**
     * A result is accepted only when the purchase is non-null and its sku equals the requested
     * productId; anything else finishes the activity. The purchase is stored before that check,
     * even when null. Failures go to manageFailedPayment.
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
                    } else
                        finishPage()
                }

                override fun isPurchasingFailed(
                    showDialog: Boolean,
                    errorMessage: String?,
                    productId: String,
                    purchaseToken: String?
                ) {
                    manageFailedPayment(showDialog, errorMessage, productId, purchaseToken)
                }

            })
        } else {
            activationProcessFailed = ActivationProcessFailed.LAUNCH_MARKET
            closeProgressBar()
            listener.showNetworkError()
        }
    }

    /**
     * Reports a failed purchase to the server with its message, product id and token. When
     * showDialog is false, progress closes at once; otherwise it stays open until the server
     * answers. A server error shows a dialog only when showDialog is true. With no network, the
     * activity simply finishes.
     */
    private fun manageFailedPayment(
        showDialog: Boolean,
        errorMessage: String?,
        productId: String,
        purchaseToken: String?
    ) {
        if (!showDialog)
            closeProgressBar()
        if (com.google.gson.internal.AppGlobals.isNetworkAvailable(activity)) {
            FinishGiftMarketPaymentWebService(object : WebServiceCallback {
                override fun onSuccess(
                    message: Any?,
                    request: String?,
                    result: Int,
                    method: String?
                ) {
                    val finishPayment = message as FinishPaymentResponse
                    closeProgressBar()
                    // The server message is handled only when the reply carries the same
                    // "confirmPayment" tag sent below.
                    if ("confirmPayment" == method)
                        manageErrorWithMessage(finishPayment)
                }

                override fun onError(error: APIError?, request: String?, result: Int, method: String?) {
                    if (showDialog) {
                        manageError(error)
                        closeProgressBar()
                    }
                }
            }).callFailedFinishPayment(
                errorMessage,
                productId,
                purchaseToken,
                "confirmPayment"
            )
        } else {
            closeProgressBar()
            finishPage()
        }
    }

    /**
     * Asks the market to consume the purchase. Both outcomes are reported through
     * callConsumePayment with the matching flag. On success, the product is first marked consumed
     * through PaymentUtil.
     */
    fun consumePurchase(purchase: Purchase) {
        marketPayment.consumePurchase(object : MarketConsumeListener {
            override fun consumeSuccessfully(productId: String) {
                isConsumeSuccessful = true
                PaymentUtil(activity).setConsume(true, productId)
                callConsumePayment(purchase, true)
            }

            override fun consumeFailed() {
                isConsumeSuccessful = false
                callConsumePayment(purchase, false)
            }

        }, purchase)
    }

    /**
     * A null response is ignored. Otherwise the url is stored for the dialog's confirm button, and
     * an "unfortunately" dialog shows a non-empty message; an empty message opens the page
     * directly.
     */
    private fun manageErrorWithMessage(finishPayment: FinishPaymentResponse?) {
        if (finishPayment != null) {
            webViewUrl = finishPayment.url
            if (finishPayment.message.isNotEmpty()) {
                showInfoDialog(
                    activity.getString(R.string.unfortunately),
                    finishPayment.message
                )
            } else
                openPaymentStatus(finishPayment.url)
        }
    }

    /**
     * Posts a StringPair on the EventBus, then starts PaymentActivity with the url and the gift
     * web-view target. The current activity finishes whether or not the url is null.
     */
    private fun openPaymentStatus(url: String?) {
        if (url != null) {
            EventBus.getInstance().register(StringPair("finisWebView", "finisWebView"))
            val intent = Intent(activity, PaymentActivity::class.java).apply {
                putExtra("url_target_key", WebViewTargetEnum.GIFT_FACTOR)
                putExtra("url", url)
                putExtra("keyFragment", "web_view_page")
            }
            activity.startActivity(intent)

            finishPage()
        } else
            finishPage()
    }

    private fun saveConsumeDataOnPreference(sku: String) {
        val paymentUtil = PaymentUtil(activity)
        paymentUtil.consumeGift(false, sku)
    }

    /**
     * Releases the market connection when the observed lifecycle reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        marketPayment.destroyMarket()
    }

    /**
     * Re-runs only the step recorded as failed, after clearing the listener's page. For example, a
     * consume report that fails for lack of network sets CONSUME_PAYMENT, so this calls
     * callConsumePayment with the stored purchase and isConsumeSuccessful.
     */
    fun retry() {
        when (activationProcessFailed) {
            ActivationProcessFailed.START_MARKET -> {
                listener.goneEveryThing()
                startMarketPayment()
            }
            ActivationProcessFailed.INVENTORY_MARKET -> {
                listener.goneEveryThing()
                checkInventory()
            }
            ActivationProcessFailed.LAUNCH_MARKET -> {
                listener.goneEveryThing()
                launchPurchase()
            }
            ActivationProcessFailed.FINISH_PAYMENT -> {
                listener.goneEveryThing()
                callSuccessfulFinishPayment(this.purchases!!)
            }
            ActivationProcessFailed.CONSUME_PAYMENT -> {
                listener.goneEveryThing()
                callConsumePayment(this.purchases!!, this.isConsumeSuccessful)
            }
            ActivationProcessFailed.CONSUME -> {
                listener.goneEveryThing()
                consumePurchase(this.purchases!!)
            }
            else -> {}
        }
    }

    /**
     * Safe to call before any progress dialog exists, because of the isInitialized guard.
     */
    internal fun closeProgressBar() {
        if (::progressMyDialog.isInitialized) {
            progressMyDialog.close()
        }
    }

    /**
     * Closes any existing dialog first, so the back-to-back calls from startMarketPayment and
     * checkInventory leave only one progress dialog open.
     */
    private fun showProgressbar() {
        closeProgressBar()
        progressMyDialog = ProgressMyDialog(activity).apply { show() }
    }

    /**
     * Confirming the error dialog finishes the activity, ending the flow.
     */
    private fun showErrorDialog(messageError: String) {
        errorDialog.builder.apply {
            title = activity.getString(R.string.error)
            msg = messageError
            showBtn = true
            confirmBtnClickListener = ::finishPage
            show()
        }
    }

    /**
     * One value per network-gated step that retry can resume; NONE means there is nothing to
     * retry.
     */
    enum class ActivationProcessFailed {
        FINISH_PAYMENT, CONSUME, CONSUME_PAYMENT, START_MARKET, INVENTORY_MARKET, LAUNCH_MARKET, NONE
    }
}
