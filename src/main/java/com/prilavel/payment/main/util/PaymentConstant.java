/*
 * Holds the string keys the payment module shares. These are intent extra names and page
 * identifiers that PaymentNavigation writes into intents to pick a payment screen and pass its
 * arguments.
 */
package com.prilavel.payment.main.util;

public class PaymentConstant {
    /**
     * PaymentNavigation stores the target page name under this extra key in every intent it
     * builds.
     */
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String SUBSCRIPTION_PAYMENT_PAGE = "payment_page";
    public static final String GIFT_PAYMENT_PAGE = "gift_payment_page";
    public static final String WEB_VIEW_FRAGMENT = "gift_web_page";
    public static final String GIFT_PRIVATE_SHARE = "gift_private_share";
    public static final String GIFT_PRIVATE_SHARE_FINISHED = "gift_private_share_finished";
    public static final String IS_CONSUMED = "isConsumed";
    public static final String PURCHASE = "purchase";
    public static final String CONSUME_KEY = "consume";
    public static final String TITLE = "title";
    public static final String PURPOSE = "purpose";
    /**
     * Same value as GIFT_PAYMENT_PAGE, so any string comparison treats the two constants as one
     * page.
     */
    public static final String GIFT_PAYMENT_FRAGMENT = "gift_payment_page";
    public static final String ADD_TO_BACK_STACK = "add_to_back_stack";
    /**
     * Written by the auth navigation methods: the change flag as a boolean, and the target type as
     * an enum.
     */
    public static final String AUTH_CHANGE_KEY = "auth_change_key";
    public static final String AUTH_TYPE_KEY = "auth_type_key";
    public static final String CHECK_PERMISSION_KEY = "check_permission_key";
    public static final String KEY_MSG_UNAUTHORIZED = "key_msg_unauthorized";
    public static final String AUTH_COUNTRY_CODE_KEY = "auth_country_code_key";
    public static final String AUTH_PHONE_NUMBER_KEY = "auth_phone_number_key";
    public static final String AUTH_HASH_CODE_KEY = "server_hash_code_key";
}
