/*
 * Routes a URI string to an in-app action and reports whether it was handled. manageUri must run
 * first, because it parses the URI into intentsDataHandler, and every helper that reads query
 * parameters uses that handler. manageUri then tests the payment, account-setting, confirm and
 * market-link forms in that order, and falls back to AppLinkHandler. A payment URI is dispatched
 * by its tab parameter to the payment, authentication, profile or gift-consume flows.
 */
package com.prilavel.payment.webview.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.prilavel.core.uri.IntentsDataHandler;
import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.navigator.PaymentNavigation;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.util.PaymentUtil;
import com.prilavel.payment.pay.util.market.subscription.GotToMarket;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.setting.pref.AppPreferences;

import device.DeviceUtils;
import app.download4.AppLinkHandler;

import app.config4.FragmentSwitchListener;

public class PaymentWebViewUri {

    /**
     * Callbacks to the host: isNavigateProfilePage runs before the profile fragment is switched
     * in, and finish runs after authentication navigation has started.
     */
    public interface SubscriptionUriHandler {

        void isNavigateProfilePage();

        void finish();
    }

    /**
     * extractUriData fills these from the query and they are passed unchanged to the payment
     * fragment; each is an empty string when its parameter is absent.
     */
    private String dynamicPriceToken;
    private String purpose;
    private String payload;

    private final String uriString;
    private final Context context;
    /**
     * Set by extractUriData; paymentPort is parsed from the paymentPort query parameter.
     */
    private String pId;
    private int paymentPort;
    private final SubscriptionUriHandler listener;
    /**
     * Built in manageUri and null until then, so every helper that reads query data needs
     * manageUri to have run.
     */
    private IntentsDataHandler intentsDataHandler;

    public PaymentWebViewUri(Context context, String uriString, SubscriptionUriHandler listener) {
        this.context = context;
        this.uriString = uriString;
        this.listener = listener;
    }

    private boolean checkIsConfirmPaymentAppUri() {
        return uriString != null && uriString.startsWith("hablolmatin://confirm?");
    }

    private boolean checkIsDeviceSettingAppUri() {
        return uriString != null && uriString.startsWith("hablolmatin://setting?tab=account");
    }

    /**
     * Matches marketLink anywhere in the string, not only as a query key; manageUri tests it only
     * after the scheme-specific forms.
     */
    private boolean checkIsOpenMarketLink() {
        return uriString != null && uriString.contains("marketLink");
    }

    /**
     * Needs a non-empty tab; a payment URI without one falls through to the later checks in
     * manageUri.
     */
    private boolean checkIsPaymentAppUri() {
        String tab = intentsDataHandler.getData("tab", "");
        return uriString != null && uriString.startsWith("hablolmatin://payment?") && !tab.isEmpty();
    }

    private void extractUriData() {
        pId = intentsDataHandler.getData("pID", "");
        String sPaymentPort = intentsDataHandler.getData("paymentPort", "");
        // An absent or non-numeric paymentPort throws NumberFormatException here, before the last
        // three fields are read; GotoPaymentPaymentPage catches it and skips navigation.
        paymentPort = Integer.parseInt(sPaymentPort);
        dynamicPriceToken = intentsDataHandler.getData("dynamicPriceToken", "");
        payload = intentsDataHandler.getData("payload", "");
        purpose = intentsDataHandler.getData("purpose", "");
    }

    /**
     * Hands the incoming URI to whatever activity handles it and always reports it as handled.
     */
    private boolean gotoConfirmPayment() {
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
        return true;
    }

    private boolean gotoDeviceSettingManagement() {
        // Builds a fresh URI rather than reusing the incoming one, so any extra query parameters
        // are dropped.
        Uri uri = Uri.parse("hablolmatin://setting?tab=account");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
        return true;
    }

    private void GotoAuthenticationPage() {

        // A missing target defaults to the subscription target, and any value other than the gift
        // target also takes the subscription branch.
        String target = intentsDataHandler.getData("target", WebViewTargetEnum.SUBSCRIPTION.target);

        PaymentNavigation paymentNavigation = new PaymentNavigation(context);

        if (target.equals(WebViewTargetEnum.GIFT.target)) {
            paymentNavigation.goToAuthChangeFragment(false, WebViewTargetEnum.GIFT);
        } else {
            paymentNavigation.goToAuthChangeFragment(true, WebViewTargetEnum.SUBSCRIPTION);
        }

        // The host is told to finish only after navigation has been started.
        listener.finish();
    }

    private void GotoPaymentPaymentPage(String purchaseType) {
        // Any exception from parsing or navigation is printed and swallowed, so manageTab still
        // returns true.
        try {
            extractUriData();
            navigateToPaymentFragment(purchaseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GotoProfilePage() {
        listener.isNavigateProfilePage();

        PersonalInfoFragment personalInfoFragment = PersonalInfoFragment.Companion.newInstance(true);

        // If the context does not implement FragmentSwitchListener, only the listener callback
        // runs and no fragment is shown.
        if (context instanceof FragmentSwitchListener)
            ((FragmentSwitchListener) context).onSwitch(personalInfoFragment, true, "", false);
    }


    private boolean isMarketVersionType() {
        // True for version types 2, 5, 6 and 7; consumeMarketPayment does nothing for any other
        // type.
        return (DeviceUtils.getVersionType() == 2 || DeviceUtils.getVersionType() == 6 || DeviceUtils.getVersionType() == 7 || DeviceUtils.getVersionType() == 5);
    }

    private void setConsume(String pCode, String payload) {
        // Posted to the main looper so the purchase objects are built on the UI thread; context
        // must be a FragmentActivity, or the cast fails inside the posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            ProductPurchaseInfo productPurchaseInfo = new ProductPurchaseInfo(pCode, null, payload);
            MarketsPaymentImpl marketPaymentPayment = new MarketsPaymentImpl(context, (FragmentActivity) context, productPurchaseInfo);
            GotToMarket gotToMarket = new GotToMarket(WebViewTargetEnum.GIFT, context, marketPaymentPayment);
            gotToMarket.startConsumePurchase();
        });
    }

    private boolean managePaymentAppUri() {
        String tab = intentsDataHandler.getData("tab", "");
        return manageTab(tab);
    }


    /**
     * Unknown tabs fall back to openUri, so only they can make this return false.
     */
    private boolean manageTab(String tab) {
        switch (tab) {
            case "payment_page":
                GotoPaymentPaymentPage("payment_page");
                return true;
            case "gift_payment_page":
                GotoPaymentPaymentPage("gift_payment_page");
                return true;
            case "verify_page":
                GotoAuthenticationPage();
                return true;
            case "personal_fragment":
                GotoProfilePage();
                return true;
            case "consume":
                consumeMarketPayment();
                return true;
            default:
                return openUri();
        }
    }

    private boolean openMarketLinkInChrome() {
        String url = intentsDataHandler.getData("marketLink", "");

        // An absent marketLink gives an empty URI. The method returns true even when no activity
        // resolves the intent, in which case nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return true;
    }

    private void navigateToPaymentFragment(String purchaseType) {
        PaymentNavigation paymentNavigation = new PaymentNavigation(context);
        paymentNavigation.goToPaymentFragment(pId, paymentPort, purchaseType, dynamicPriceToken, payload, purpose);

    }

    private boolean openUri() {
        boolean isOpened = false;
        // Only a handleUrl result of 1 counts as opened; a null uriString returns false without
        // building a handler.
        if (uriString != null) {
            AppLinkHandler appLinkHandler = new AppLinkHandler(context);

            if (appLinkHandler.handleUrl(context, uriString).result == 1)
                isOpened = true;

        }
        return isOpened;
    }

    /**
     * Public, but it reads intentsDataHandler, so it works only after manageUri. consumeGift runs
     * before setConsume posts the market consume. An empty pCode never matches the stored id, so
     * it is never skipped.
     */
    public void consumeMarketPayment() {
        AppPreferences appPre = AppPreferences.getInstance(context.getApplicationContext());

        if (isMarketVersionType()) {

            String pCode = intentsDataHandler.getData("pCode", "");
            String payload = intentsDataHandler.getData("payload", "");
            SharedPreferences preferences = appPre.preferences;
            // skip when this gift purchase was already consumed
            if (!TextUtils.isEmpty(pCode) && pCode.equals(preferences.getString("giftproId", "")) && preferences.getBoolean("isGiftPaymentConsume", false)) {
                return;
            }
            new PaymentUtil(context).consumeGift(false, pCode);
            setConsume(pCode, payload);
        }
    }

    public boolean manageUri() {
        intentsDataHandler = new IntentsDataHandler(Uri.parse(uriString));

        if (checkIsPaymentAppUri()) {
            return managePaymentAppUri();
        } else if (checkIsDeviceSettingAppUri()) {
            return gotoDeviceSettingManagement();
        } else if (checkIsConfirmPaymentAppUri()) {
            return gotoConfirmPayment();

        } else if (checkIsOpenMarketLink()) {
            return openMarketLinkInChrome();
        } else {
            return openUri();
        }
    }
}
