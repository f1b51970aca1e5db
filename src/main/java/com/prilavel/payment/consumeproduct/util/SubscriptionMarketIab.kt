/*
 * Wraps a MarketPayment session for reading and consuming store purchases, reporting results to a
 * MarketPurchaseIabListener. A caller sets the listener, then calls startMarketPayment, which
 * initiates and connects to the market. A successful connection triggers an inventory query, and
 * any failure goes to finish. The purchase list is handed to the listener, and the session stays
 * open until consumePurchase completes or finish is called. finish is guarded by isDisconnected,
 * so the listener's finishMarketProcess and destroyMarket run at most once per instance.
 */
package com.prilavel.payment.consumeproduct.util

import android.app.Activity
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.payment.pay.util.market.base.MarketPayment
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener

class SubscriptionMarketIab(
    val activity: Activity,
    private val marketPayment: MarketPayment
) {
    interface MarketPurchaseIabListener {
        fun getInventoryList(inventory: List<Purchase>)
        fun finishMarketProcess()
    }

    /**
     * setListener must be called before startMarketPayment, consumePurchase or finish, because
     * every callback path reads this lateinit field and Kotlin throws if it is unset.
     */
    private lateinit var marketPurchaseIabListener: MarketPurchaseIabListener

    fun setListener(marketPurchaseIabListener: MarketPurchaseIabListener) {
        this.marketPurchaseIabListener = marketPurchaseIabListener
    }

    private var isDisconnected = false

    /**
     * Connection failures, whether reported as false or as an exception, both end the session
     * through finish rather than retrying.
     */
    fun startMarketPayment() {
        marketPayment.initiateMarket()
        this.marketPayment.connectToMarket(object : MarketStartupListener {
            override fun isConnectToMarketSuccessfully(successful: Boolean) {
                if (successful) {
                    checkInventory()
                } else finish()

            }

            override fun throwExceptionOnConnectingToMarket(exception: Throwable) {
                finish()
            }
        })

    }

    private fun checkInventory() {

        this.marketPayment.checkInventory(object : MarketInventoryListener {
            override fun isGettingInventorySuccessful(purchase: Purchase) {

            }

            override fun throwExceptionOnGetInventoryToMarket(exception: Exception) {
                finish()
            }

            // The ArrayList is copied with toList before it is passed on. finish is not called
            // here, so the caller decides whether to consume or end the session.
            override fun getAllPurchases(purchases: ArrayList<Purchase>) {
                marketPurchaseIabListener.getInventoryList(purchases.toList())
            }

            override fun isGettingInventoryFailed(isFailed: Boolean) {
                finish()
            }
        })
    }

    fun consumePurchase(purchase: Purchase) {
        this.marketPayment.consumePurchase(object : MarketConsumeListener {
            override fun consumeFailed() {
                finish()
            }

            override fun consumeSuccessfully(productId: String) {
                // The product id reported by the market, not the passed purchase, is recorded as
                // consumed before the session is closed.
                PaymentUtil(activity).setConsume(true, productId)
                finish()
            }
        }, purchase)
    }

    // Runs only once: notifies the listener and releases the market connection.
    fun finish() {
        // The flag is set before the listener runs, so a finish call made from inside
        // finishMarketProcess returns without doing anything.
        if (!isDisconnected) {
            isDisconnected = true
            marketPurchaseIabListener.finishMarketProcess()
            this.marketPayment.destroyMarket()
        }

    }
}
