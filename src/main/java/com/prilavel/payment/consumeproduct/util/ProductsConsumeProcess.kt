/*
 * Looks up the user's unconsumed market purchases, asks the backend about them, and lets the user
 * pick one to continue on the payment screen. startConsumingProcess checks the network, the
 * sign-in state and a stored flag, then initSubscriptionMarketIab reads the market inventory. That
 * inventory goes to ProductsInfoWebService, and the results that are not gifts are shown in
 * ProductConsumeDialog. Picking a product starts PaymentActivity with a Purchase. The paths end in
 * finishProcess, which runs once and notifies the listener. Call setListener, and
 * isCalledFromProfile if needed, before startConsumingProcess.
 */
package com.prilavel.payment.consumeproduct.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.prilavel.hablolmatin.R
import com.prilavel.payment.MarketsPaymentImpl
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest
import com.prilavel.payment.consumeproduct.data.model.ProductsInfoResponse
import com.prilavel.payment.consumeproduct.ui.ProductConsumeDialog
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo
import com.prilavel.payment.pay.data.remote.webservice.FinishPaymentWebService
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.setting.pref.AppPreferences

import device.DeviceUtils
import dialog.InfoDialog
import org.acra.ACRA

import progress.ProgressDialog

import app.config4.NetworkUtil

class ProductsConsumeProcess(
    val context: Context, val activity: FragmentActivity,
    val infoDialog: InfoDialog
) {

    private lateinit var listener: ProductConsumeProcessListener
    private lateinit var progressDialog: ProgressDialog
    /**
     * When true, the loading and info messages are shown and the stored "isConsumeProductChecked"
     * flag is ignored.
     */
    private var isCalledFromProfile: Boolean = false
    /**
     * Several paths can reach finishProcess: the market finishing, an empty result, a cancel and a
     * selection. This flag makes the cleanup and the listener call happen only once.
     */
    private var finishProcessCalled = false

    private var subscriptionMarketIab: SubscriptionMarketIab? = null
    /**
     * Holds the backend entries shown in the dialog, in the same order as the dialog's titles, so
     * a dialog position indexes this list directly.
     */
    private var justSubscriptionNotConsumedPurchases: List<ProductsInfoResponse> = emptyList()
    /**
     * Holds the raw market inventory, used to find a Purchase by sku when a backend entry has no
     * purchaseInfo.
     */
    private var allNotConsumedPurchases: List<Purchase> = emptyList()

    private fun initSubscriptionMarketIab() {

        val productPurchaseIabInfo = ProductPurchaseInfo("", null)
        // context is cast to FragmentActivity, so this class must be built with an activity as its
        // context.
        val marketService = MarketsPaymentImpl(
            context, context as FragmentActivity,
            productPurchaseIabInfo
        )
        subscriptionMarketIab = SubscriptionMarketIab(activity, marketService)

        subscriptionMarketIab!!.setListener(object : SubscriptionMarketIab.MarketPurchaseIabListener {
            override fun getInventoryList(inventoryPurchasesList: List<Purchase>) {
                allNotConsumedPurchases = inventoryPurchasesList
                // The originals are kept above, and each Purchase becomes one request in the
                // backend lookup.
                fetchProductsInfo(inventoryPurchasesList.map { it.toProductsInfoRequest() })
            }
            override fun finishMarketProcess() {
                finishProcess()
            }
        })
        subscriptionMarketIab!!.startMarketPayment()
    }

    private fun fetchProductsInfo(productsList: List<ProductsInfoRequest>) {
        val productsInfoWebService = ProductsInfoWebService()
        productsInfoWebService.setListener(object : ProductsInfoWebService.ProductsInfoListener {
            override fun getProductsInfoList(productsInfList: List<ProductsInfoResponse>) {
                val notConsumedProductsInfoList = mutableListOf<ProductsInfoResponse>()
                //Gift purchases are left out of the list
                for (notConsumedProductInfo in productsInfList) {
                    if (notConsumedProductInfo.purpose != FinishPaymentWebService.PaymentPurpose.GIFT.value)
                        notConsumedProductsInfoList.add(notConsumedProductInfo)
                }
                // The loading dialog is closed before either the product dialog opens or the
                // process finishes.
                dismissMyDialog()

                //Check whether has any non consumed products
                if (notConsumedProductsInfoList.isNotEmpty()) {
                    justSubscriptionNotConsumedPurchases = notConsumedProductsInfoList
                    showNotConsumedProductsDialog()
                } else {
                    // An automatic start that finds nothing finishes silently. A start from the
                    // profile first tells the user there is no active subscription. The info
                    // dialog's own finishProcess call is then a no-op because of the guard flag.
                    if (isCalledFromProfile)
                        showNoActiveProductDialog()
                    finishProcess()
                }
            }
        })
        productsInfoWebService.getProductsInfo(productsList)
    }

    private fun finishProcess() {
        if (!finishProcessCalled) {
            finishProcessCalled = true
            dismissMyDialog()
            subscriptionMarketIab?.finish()
            listener.finishProcess()
        }
    }

    /**
     * Keeps the input order, so the dialog's positions map back through getSelectedProductCode.
     */
    private fun getProductsName(productsInfoList: List<ProductsInfoResponse>): ArrayList<String> {
        val productsNewList = arrayListOf<String>()
        for (productInfo in productsInfoList) {
            productsNewList.add(productInfo.title)
        }
        return productsNewList
    }

    private fun getSelectedProductCode(position: Int): ProductsInfoResponse {
        return justSubscriptionNotConsumedPurchases[position]
    }

    fun startConsumingProcess() {
        try {
            if (isCalledFromProfile)
                // From the profile, the loading dialog appears before the checks, and
                // finishProcess closes it if the checks fail.
                showLoadingDialog()

            if (shouldStartProductConsuming()) {
                if (!isCalledFromProfile) {
                    // An automatic start sets the flag, so later automatic starts stop in
                    // shouldStartProductConsuming. Example: the first automatic call, with network
                    // and sign-in, sets it to true, and the next automatic call finishes at once.
                    // Profile calls ignore the flag.
                    showLoadingDialog()
                    val editor: SharedPreferences.Editor =
                        AppPreferences.getInstance(context).preferences.edit()
                    editor.putBoolean("isConsumeProductChecked", true)
                    editor.apply()
                }
                initSubscriptionMarketIab()
            } else finishProcess()

        } catch (e: Exception) {
            // Any exception is reported to ACRA, and the process is still finished so the caller
            // gets its callback.
            ACRA.getErrorReporter().handleException(e)
            finishProcess()
        }
    }

    /**
     * True only with a network connection, DeviceUtils.getAppMode() other than 1, a signed-in
     * PaymentManager, and either a profile call or the flag not yet set. Without a network it is
     * false, and only profile calls show a toast.
     */
    private fun shouldStartProductConsuming() =
        if (NetworkUtil.isNetworkAvailable(context))
            (DeviceUtils.getAppMode() != 1 && PaymentManager(context).hasAuthenticated() && (isCalledFromProfile || !(AppPreferences.getInstance(context).preferences.getBoolean("isConsumeProductChecked", false))))
        else {
            if (isCalledFromProfile) Toast.makeText(context, context.getString(R.string.there_is_no_network), Toast.LENGTH_SHORT).show()
            false
        }


    private fun showLoadingDialog() {
        // Replaces any earlier progress dialog instead of stacking a second one.
        if (::progressDialog.isInitialized)
            dismissMyDialog()
        progressDialog = ProgressDialog(context)
        progressDialog.show()
    }

    private fun dismissMyDialog() {
        if (::progressDialog.isInitialized)
            progressDialog.dismiss()
    }

    private fun showNoActiveProductDialog() {
        val builder = infoDialog.builder
        builder.title = context.getString(R.string.noActiveSubscriptionTitle)
        builder.message = context.getString(R.string.noActiveSubscriptionMessage)
        builder.positiveButton = context.getString(R.string.confirm)
        // finishProcess here is guarded by finishProcessCalled, so it has no effect if the process
        // already finished.
        builder.listener = { finishProcess() }
        builder.cancelable = true
        builder.show()
    }

    fun goToPaymentFragment(
        purchase: Purchase,
        isConsumed: Boolean,
        purpose: String,
    ) {
        // Opens PaymentActivity on its "payment_page" fragment and passes the purchase, the
        // consumed flag and the purpose as extras.
        val intent = Intent(context, PaymentActivity::class.java)
        intent.putExtra("keyFragment", "payment_page")
        intent.putExtra("purchase", purchase)
        intent.putExtra("isConsumed", isConsumed)
        intent.putExtra("purpose", purpose)
        context.startActivity(intent)
    }

    private fun showNotConsumedProductsDialog() {
        val productsConsumeDialog =
            ProductConsumeDialog.newInstance(getProductsName(justSubscriptionNotConsumedPurchases))

        productsConsumeDialog.setListener(object : ProductConsumeDialog.ConsumeProductListener {
            override fun onCancelSelection() {
                finishProcess()
            }

            override fun onProductSelected(position: Int) {
                val selectedProductCode = getSelectedProductCode(position)
                // The backend's purchaseInfo is used when present, and the Purchase is rebuilt
                // from it. If purchaseTime or purchaseState is null, the !! throws.
                val purchaseIab = if (selectedProductCode.purchaseInfo != null) {
                    val purchaseInfo = selectedProductCode.purchaseInfo!!
                    Purchase(
                        purchaseInfo.orderId,
                        purchaseInfo.productCode,
                        purchaseInfo.purchaseTime!!.toLong(),
                        purchaseInfo.purchaseState!!.toInt(),
                        purchaseInfo.payload,
                        purchaseInfo.purchaseToken,
                        purchaseInfo.signature,
                        purchaseInfo.originalJson,
                        purchaseInfo.itemType
                    )
                } else {

                    // Otherwise the market Purchase whose sku equals the backend product code is
                    // used. first throws NoSuchElementException if none matches.
                    allNotConsumedPurchases.first { it.sku == selectedProductCode.productCode }
                }

                // isConsumed is true exactly when the backend supplied purchaseInfo, that is, when
                // the Purchase was rebuilt above.
                goToPaymentFragment(
                    purchaseIab,
                    selectedProductCode.purchaseInfo != null,
                    selectedProductCode.purpose
                )

                // The process ends once the payment screen is launched, and the dialog has already
                // dismissed itself.
                finishProcess()
            }
        })
        productsConsumeDialog.show(activity.supportFragmentManager, "")
    }

    fun isCalledFromProfile(isCalledFromProfile: Boolean) {
        this.isCalledFromProfile = isCalledFromProfile
    }

    fun setListener(listener: ProductConsumeProcessListener) {
        this.listener = listener
    }

    interface ProductConsumeProcessListener {
        fun finishProcess()
    }

}
