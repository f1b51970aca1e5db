/*
 * Wraps the Myket billing helper behind the MarketPayment interface so callers can set up the
 * market, read the inventory, buy the configured product and consume a purchase. initiateMarket
 * must run first, because every other operation except destroyMarket uses the lateinit helper it
 * creates. Each public operation stores its listener in a field and starts an asynchronous helper
 * call. A private result method then maps a response code of 0 to the listener's success callback
 * and any other code to its failure callback. The purchase field is shared: inventory and purchase
 * results fill it, and consumePurchase reads it.
 */
package com.prilavel.payment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.billing.BillingHelper
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.payment.pay.util.market.base.MarketPayment
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener
import com.prilavel.payment.pay.util.market.listeners.MarketPurchaseStatusListener
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener
import com.prilavel.payment.util.toAppPurchase
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory
import ir.myket.billingclient.util.Purchase as MarketPurchase

class MarketsPaymentImpl(
    private val context: Context,
    private val activity: FragmentActivity?,
    private val productPurchaseInfo: ProductPurchaseInfo
) : MarketPayment {

    private lateinit var marketConsumeCallbacks: MarketConsumeListener
    private lateinit var marketPurchaseStatusCallbacks: MarketPurchaseStatusListener
    private lateinit var marketInventoryCallbacks: MarketInventoryListener
    private lateinit var iabHelper: BillingHelper
    private lateinit var marketStartupCallbacks: MarketStartupListener
    private var purchase: Purchase? = null

    private fun checkInventoryResult(
        marketInventoryListener: MarketInventoryListener,
        result: IabResult,
        inventory: Inventory?
    ) {
        // response 0 means the market request succeeded
        if (result.response == 0) {
            // A zero response is taken to mean the inventory is present, so the non-null assertion
            // throws if the helper ever returns success with no inventory.
            initialMarketInventoryPurchases(inventory!!)
        } else {
            marketInventoryListener.isGettingInventoryFailed(true)
        }
    }

    private fun connectToMarketResult(marketStartupListener: MarketStartupListener, result: IabResult) {
        val resultCode = result.response
        if (resultCode == 0) {
            // Only reached when resultCode is 0, so the comparison always passes true.
            marketStartupListener.isConnectToMarketSuccessfully(resultCode == 0)
        } else {
            marketStartupListener.throwExceptionOnConnectingToMarket(Exception(result.message))
        }
    }

    /** <<<<<<<<<<------------------------- Consume purchase --------------------------->>>>>>>>>>>>
     * check and consume specific purchase
     */
    private fun consumeSpecificPurchase(purchaseItem: MarketPurchase) {
        try {
            // The listener field must already be set, which consumePurchase does before calling
            // here.
            iabHelper.consumeAsync(purchaseItem) { purchaseConsumed, result ->
                consumeSpecificPurchaseResult(purchaseConsumed, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown synchronously by consumeAsync land here; failures reported
            // later arrive through the result callback below.
            marketConsumeCallbacks.consumeFailed()
        }
    }

    private fun consumeSpecificPurchaseResult(purchaseItem: MarketPurchase, result: IabResult) {
        val resultCode = result.response

        when (resultCode) {
            0 -> {
                //Consume Successfully
                marketConsumeCallbacks.consumeSuccessfully(purchaseItem.sku)
            }

            else -> marketConsumeCallbacks.consumeFailed()
        }
    }

    /** <<<<<<<<<<--------------------------------------------------------------------------->>>>>>>>
     * get all purchases from the market inventory
     */
    private fun getAllPurchasesFromMarketInventory(inventory: Inventory): ArrayList<Purchase> {
        // The purchases are copied into a new list and each one is mapped to the app's Purchase
        // type, so an empty inventory gives an empty list.
        val list = inventory.allPurchases
        val purchases = ArrayList<MarketPurchase>(list).map { item: MarketPurchase ->
            item.toAppPurchase()
        }
        return ArrayList(purchases)
    }

    /** <<<<<<<<<<-----------------check purchase items from marketInventory ------------------>>>>>>>>>
     *  report the current product's purchase and all purchases to the inventory listener
     */
    private fun initialMarketInventoryPurchases(inventory: Inventory) {
        // With an empty productId the single-product callback is skipped entirely, but
        // getAllPurchases below is still reported.
        if (productPurchaseInfo.productId.isNotEmpty()) {
            val purchaseData = inventory.getPurchase(productPurchaseInfo.productId)
            purchaseData?.let {
                // Keeps the owned purchase so a later consumePurchase can use it without being
                // handed one.
                purchase = purchaseData.toAppPurchase()
                marketInventoryCallbacks.isGettingInventorySuccessful(purchase)
            }
                ?: run {
                    // A product that is not in the inventory is reported as success with a null
                    // purchase, not as a failure.
                    marketInventoryCallbacks.isGettingInventorySuccessful(null)
                }
        }
        // Runs after the single-product callback, so listeners receive the product check first and
        // then the full list.
        marketInventoryCallbacks.getAllPurchases(getAllPurchasesFromMarketInventory(inventory))
    }
    /*************** connect to market structure  */
    override fun initiateMarket() {
        // Must be called before connectToMarket, checkInventory, launchPurchase or
        // consumePurchase, or the lateinit access throws.
        iabHelper = BillingHelper(context)
    }

    override fun connectToMarket(marketStartupListener: MarketStartupListener) {
        marketStartupCallbacks = marketStartupListener
        iabHelper.startSetup { result ->
            connectToMarketResult(marketStartupListener, result)
        }
    }

    override fun checkInventory(marketInventoryListener: MarketInventoryListener) {
        marketInventoryCallbacks = marketInventoryListener
        iabHelper.queryInventoryAsync { result, inventory ->
            checkInventoryResult(marketInventoryListener, result, inventory)
        }
    }

    //Launch purchase flow
    override fun launchPurchase(marketPurchaseStatusListener: MarketPurchaseStatusListener) {
        marketPurchaseStatusCallbacks = marketPurchaseStatusListener
        iabHelper.launchPurchaseFlow(
            activity,
            productPurchaseInfo.productId,
            { result, purchaseResult ->
                launchPurchaseResult(marketPurchaseStatusListener, result, purchaseResult)
            },
            productPurchaseInfo.payload
        )
    }

    private fun launchPurchaseResult(
        marketPurchaseStatusListener: MarketPurchaseStatusListener,
        result: IabResult,
        purchaseResult: MarketPurchase?
    ) {
        if (result.response == 0) {
            // A zero response is assumed to carry a purchase, which is stored for a later consume.
            purchase = purchaseResult!!.toAppPurchase()
            marketPurchaseStatusListener.getPurchaseSuccessfulInfo(
                purchase, purchaseResult.sku
            )
        } else {
            // When the helper returns no purchase, the configured product is reported instead. For
            // example, a cancelled flow with a null purchase reports productPurchaseInfo.productId
            // and its payload.
            val productId = if (purchaseResult == null) productPurchaseInfo.productId else purchaseResult.sku
            val payload = if (purchaseResult == null) productPurchaseInfo.payload else purchaseResult.developerPayload
            marketPurchaseStatusListener.isPurchasingFailed(true, result.message, productId!!, payload)
        }
    }

    // Consume purchase item
    override fun consumePurchase(
        marketConsumeListener: MarketConsumeListener,
        mpurchase: Purchase?
    ) {
        marketConsumeCallbacks = marketConsumeListener
        // A purchase already stored from the inventory or purchase flow takes priority, so
        // mpurchase is only used when nothing is stored yet.
        if (purchase == null && mpurchase != null) {
            purchase = mpurchase
        }
        // If both the stored purchase and mpurchase are null, nothing happens and the listener
        // gets no callback.
        purchase?.let {
            val consumePurchase = it.toAppPurchase()
            consumeSpecificPurchase(consumePurchase)
        }
    }

    //Dispose Market After All Works Done
    override fun destroyMarket() {
        // iabHelper is set only after initiateMarket
        if (::iabHelper.isInitialized) {
            iabHelper.dispose()
        }
    }
}
