/*
 * Consumes an owned market purchase, records it locally and then closes the market connection.
 * startConsumePurchase is the only public entry point. It initiates and connects the
 * MarketPayment, then a successful connection triggers checkInventory, a non-null purchase
 * triggers consumePurchase, and a successful consume is written through PaymentUtil. The listeners
 * chain these steps, so each step runs only after the previous callback has fired. The
 * connection-error and inventory-failure callbacks call disconnect, which uses the isDisconnected
 * flag so that destroyMarket runs at most once per instance.
 */
package com.prilavel.payment.pay.util.market.subscription

import android.content.Context
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.pay.util.iabhelper.Purchase
import com.prilavel.payment.pay.util.market.base.MarketPayment
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener

class GotToMarket(
    val targetEnum: WebViewTargetEnum,
    val context: Context,
    private val marketPayment: MarketPayment
) {
    /**
     * Set after the first destroyMarket call and never reset afterwards.
     */
    private var isDisconnected = false

    private fun checkInventory() {
        marketPayment.checkInventory(object : MarketInventoryListener {
            override fun isGettingInventoryFailed(isFailed: Boolean) {
                disconnect()
            }

            override fun isGettingInventorySuccessful(purchases: Purchase?) {
                // A null purchase means nothing is owned, so the chain stops here without
                // consuming.
                if (purchases != null) {
                    consumePurchase()
                }
            }

            override fun getAllPurchases(purchases: java.util.ArrayList<Purchase>) {
            }

            override fun throwExceptionOnGetInventoryToMarket(exception: Exception) {
                disconnect()
            }

        })
    }

    private fun consumePurchase() {
        marketPayment.consumePurchase(object : MarketConsumeListener {
            override fun consumeSuccessfully(productId: String) {
                val paymentUtil = PaymentUtil(context)
                // Any target other than SUBSCRIPTION is recorded as a gift consume.
                if (targetEnum == WebViewTargetEnum.SUBSCRIPTION)
                    paymentUtil.setConsume(true, productId)
                else
                    paymentUtil.consumeGift(true, productId)
                disconnect()
            }

            override fun consumeFailed() {
            }
        }, null)
    }

    private fun disconnect() {
        if (!isDisconnected) {
            marketPayment.destroyMarket()
            isDisconnected = true
        }
    }

    fun startConsumePurchase() {
        marketPayment.initiateMarket()
        marketPayment.connectToMarket(object : MarketStartupListener {
            override fun isConnectToMarketSuccessfully(connectSuccessfully: Boolean) {
                if (connectSuccessfully) {
                    checkInventory()
                }
            }

            override fun throwExceptionOnConnectingToMarket(exception: Throwable) {
                disconnect()
            }

        })
    }
}
