/*
 * Runs an in-app purchase of one gift product through BillingHelper and reports each stage to a
 * GiftMarketPaymentListener. prepareForAppStore stores the product id, creates the helper and
 * starts setup, and a successful setup continues into callMarketForPayment, which queries the
 * inventory on the main thread. An owned purchase of the product is reused; otherwise the listener
 * launches a new purchase, whose result comes back through mPurchaseFinishedListener. Either path
 * hands the purchase to managePaymentInfo. consumePurchase later consumes it and records the
 * consumption in preferences, and the helper is disposed when the observed lifecycle is destroyed.
 */
package com.prilavel.payment.pay.util.market;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import settings.AppSettings;

import java.util.ArrayList;

import backup.SettingsBackup;

import billing.BillingHelper;
import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import config.VersionConfig;

import dto.PaymentAlert;

public class GiftMarketPayment implements LifecycleObserver {

    private final Context context;

    private String productId;
    private BillingHelper mHelper;
    public GiftMarketPaymentListener listener;
    /**
     * Holds the purchase found in the inventory or returned by the purchase flow. consumePurchase
     * does nothing while it is null.
     */
    private Purchase myPurchase;

    public GiftMarketPayment(Context context, GiftMarketPaymentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private final BillingHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {

        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {

            if (result.isFailure()) {
                showProgress(false);
                String msg;
                // Response code -1005 selects its own message, and every other failure shares a
                // second message. Both are shown as a PaymentAlert after progress is hidden.
                if (result.responseCode == -1005) {
                    msg = context.getString(2131821943);
                } else {
                    msg = context.getString(2131821200);
                }
                showAlert(msg);
            } else if (purchase.sku.equals(productId)) {
                myPurchase = purchase;
                manageSendingInfo();
            }
        }
    };

    private final BillingHelper.OnQueryInventoryFinishedListener mGotInventoryListener = new BillingHelper.OnQueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            // A failed inventory query does not end the flow; it falls back to launching a new
            // purchase, as an unowned product does.
            if (result.isFailure())
                launchPurchase();
            else {
                Purchase productData = inventory.getPurchase(productId);
                if (productData != null) {
                    myPurchase = productData;
                    manageSendingInfo();
                } else {
                    launchPurchase();
                }
            }
        }
    };

    // Counts the owned purchases; the count is not used.
    private BillingHelper.OnQueryInventoryFinishedListener mGotInventoryListListener = (result, inventory) -> {
        if (!result.isFailure()) {
            new ArrayList<>(inventory.purchaseMap.values()).size();
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After disposal the field is set to null, so prepareForAppStore must create a new helper
        // before any further billing call.
        if (mHelper != null) {
            BillingHelper helper = this.mHelper;
            helper.dispose();
        }

        mHelper = null;
    }

    public void callMarketForPayment() {
        // productId is set by prepareForAppStore. An empty id skips the inventory query and leaves
        // progress hidden.
        if (productId.length() > 0) {
            showProgress(true);
            checkInventory();
        }
    }

    private void checkInventory() {
        // The query is posted to the main looper. An exception while starting it ends the flow
        // through finishProcess.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (Exception e) {
                e.printStackTrace();
                finishPage();
            }
        });
    }

    private void changeVersionType() {
        // Called only from the SecurityException branch of prepareForAppStore, and it updates the
        // version type only for types 5 and 7.
        if (VersionConfig.getVersionType() == 5 ||
                VersionConfig.getVersionType() == 7) {
            AppSettings.getInstance(context).updateVersionType();
        }
    }

    public void prepareForAppStore(String productId) {
        this.productId = productId;
        mHelper = new BillingHelper(context);

        try {
            // Setup completes asynchronously in onSetupFinished. A SecurityException here also
            // runs changeVersionType before the flow ends.
            mHelper.startSetup(this::onSetupFinished);
        } catch (SecurityException cats) {
            cats.printStackTrace();
            changeVersionType();
            finishPage();
        } catch (Exception e) {
            e.printStackTrace();
            finishPage();
        }
    }

    private void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            finishPage();
        } else {
            callMarketForPayment();
        }
    }

    private void finishPage() {
        listener.finishProcess();
    }

    private void launchPurchase() {
        listener.launchPurchase(mHelper, mPurchaseFinishedListener);
    }

    public void consumePurchase() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (myPurchase != null) {
                mHelper.consumeAsync(myPurchase, mConsumeFinishedListener);
            }
        });
    }

    private void sendPaymentInfo() {
        listener.managePaymentInfo(myPurchase);
    }

    private void manageSendingInfo() {
        // A null purchase ends the flow instead of sending empty payment information.
        if (myPurchase == null) {
            finishPage();
        } else {
            sendPaymentInfo();
        }
    }

    private void showAlert(String msg) {

        PaymentAlert alertClickCallback = new PaymentAlert(msg, 3);
        listener.showAlert(alertClickCallback);
    }

    private void showProgress(boolean b) {
        listener.showProgress(b);
    }

    /**
     * On success, settings are backed up first. Then the isGiftPaymentConsume flag and the
     * consumed productId under giftproId are each written with commit, which writes synchronously.
     * A failed consume writes nothing.
     */
    private final BillingHelper.OnConsumeFinishedListener mConsumeFinishedListener = (purchase, result) -> {
        if (result.isSuccess()) {
            AppSettings appSettings = AppSettings.getInstance(GiftMarketPayment.this.context);
            new SettingsBackup().save(GiftMarketPayment.this.context);
            SharedPreferences.Editor editor = appSettings.preferences.edit();
            editor.putBoolean("isGiftPaymentConsume", true);
            editor.commit();
            SharedPreferences.Editor productEditor = appSettings.preferences.edit();
            productEditor.putString("giftproId", productId);
            productEditor.commit();
        }
    };

    /**
     * launchPurchase receives the helper and the listener that must be given the purchase result,
     * because this class does not start the purchase UI itself.
     */
    public interface GiftMarketPaymentListener {
        void launchPurchase(BillingHelper helper, BillingHelper.OnPurchaseFinishedListener callback);

        void showProgress(boolean show);

        void finishProcess();

        void managePaymentInfo(Purchase purchase);

        void showAlert(PaymentAlert callback);
    }
}
