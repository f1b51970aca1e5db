/*
 * Opens PaymentActivity on a chosen page by putting a page name under the fragment key, adding
 * page-specific extras to an explicit intent, and starting it from the stored context. Each public
 * method builds a fresh intent and starts it at once. No state beyond the context is kept between
 * calls. All three auth methods select the same verify page and differ only in the extras they
 * add.
 */
package com.prilavel.payment.main.util.navigator;

import android.content.Context;
import android.content.Intent;

import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.PaymentConstant;

public class PaymentNavigation {

    /**
     * Used both to build each explicit intent and to launch it.
     */
    private final Context context;

    /**
     * Page identifiers that the methods write under PaymentConstant.KEY_FRAGMENT.
     */
    public static final String PROFILE = "profile";
    public static final String AUTH_PAGE = "verify_page";
    public static final String AUTH_CHANGE_PAGE = "verify_change_page";
    public static final String BUY_PAGE = "buy_page";
    public static final String WEB_VIEW_PAGE = "web_view_page";
    public static final String PERSONAL_FRAGMENT = "personal_fragment";
    public static final String MANAGE_ACTIVE_DEVICE_VIEW_PAGE = "manage_active_device";

    public PaymentNavigation(Context context) {
        this.context = context;
    }

    /**
     * go to payment fragment
     */
    public void goToPaymentFragment(String productID, int paymentPort,
                                    String pageName, String token, String payload,
                                    String data) {

        // Unlike the other methods, the caller's pageName chooses the page here. The port,
        // product, token and payload extras use literal key strings, so any reader must match
        // their exact spelling.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, pageName);
        intent.putExtra("paymentPort", paymentPort);
        intent.putExtra("productID", productID);
        intent.putExtra("dynamicPriceToken", token);
        intent.putExtra("payload", payload);
        intent.putExtra(PaymentConstant.PURPOSE, data);

        context.startActivity(intent);
    }

    /**
     * go to auth fragment
     */
    public void goToAuthFragment() {
        // Delegates with isBackToAuth false and the SUBSCRIPTION target, so the intent carries an
        // explicit false change flag.
        goToAuthChangeFragment(false, WebViewTargetEnum.SUBSCRIPTION);
    }

    public void goToAuthFragment(WebViewTargetEnum type, boolean showFinalError) {
        // Only the page and target type are written. The change flag extra is absent here, unlike
        // in goToAuthChangeFragment.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, AUTH_PAGE);
        // Java enums are Serializable, so this resolves to the Serializable putExtra overload.
        intent.putExtra(PaymentConstant.AUTH_TYPE_KEY, type);
        context.startActivity(intent);
    }

    public void goToAuthChangeFragment(boolean isBackToAuth, WebViewTargetEnum type) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, AUTH_PAGE);
        intent.putExtra(PaymentConstant.AUTH_CHANGE_KEY, isBackToAuth);
        intent.putExtra(PaymentConstant.AUTH_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * go to profile fragment
     */
    public void goToProfileFragment(boolean isCheckPermission) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, PERSONAL_FRAGMENT);
        intent.putExtra(PaymentConstant.CHECK_PERMISSION_KEY, isCheckPermission);
        context.startActivity(intent);
    }

    public void goToManageActiveDeviceScreen(boolean isFromProfile) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, MANAGE_ACTIVE_DEVICE_VIEW_PAGE);
        // This extra key is a literal string, not a PaymentConstant entry.
        intent.putExtra("IS_FROM_PROFILE_KEY", isFromProfile);

        context.startActivity(intent);
    }
}
