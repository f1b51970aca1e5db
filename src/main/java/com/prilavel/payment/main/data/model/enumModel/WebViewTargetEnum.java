/*
 * Lists the targets that a web view or login screen can be opened for. Each constant carries its
 * string form in target, and getEnumData maps incoming strings back to constants.
 */
package com.prilavel.payment.main.data.model.enumModel;

public enum WebViewTargetEnum {

    GIFT("gift"),
    SHARE("share"),
    SUBSCRIPTION("subscription"),
    FACTOR("factor"),
    PUBLIC_GIFT("public-gift"),
    PROFILE("profile"),
    MY_TRANSACTION("my-transactions"),
    SUBSCRIPTION_STATUS("subscription-status"),
    USER_PROFILE("user-profile"),
    SUBSCRIPTION_FACTOR("subscription-factor"),
    GIFT_FACTOR("gift-factor"),
    GIFT_COMPLETE_INFORMATION("complete-information"),
    GIFT_SHARE_LIST("gift-share-list"),
    GIFT_SHARE_REJECTED("gift-share-rejected"),
    REFERRAL("referral"),
    SPECIFIC("specific");

    /**
     * String form of each constant. extractUriData passes SUBSCRIPTION.target as the default when
     * the Uri has no target.
     */
    public final String target;

    WebViewTargetEnum(String target) {
        this.target = target;
    }

    /**
     * Matching is exact and case-sensitive. Most keys equal a constant's own target string.
     * SUBSCRIPTION_STATUS is reached by "subscription_info" and GIFT_COMPLETE_INFORMATION by
     * "gift-complete-information". Their own target strings, "subscription-status" and
     * "complete-information", fall to the default.
     */
    public static WebViewTargetEnum getEnumData(String target) {
        // A null target throws NullPointerException, because a switch on a String dereferences it.
        switch (target) {
            case "profile":
                return PROFILE;
            case "gift":
                return GIFT;
            case "share":
                return SHARE;
            case "subscription":
                return SUBSCRIPTION;
            case "factor":
                return FACTOR;
            case "user-profile":
                return USER_PROFILE;
            case "subscription-factor":
                return SUBSCRIPTION_FACTOR;
            case "public-gift":
                return PUBLIC_GIFT;
            case "subscription_info":
                return SUBSCRIPTION_STATUS;
            case "my-transactions":
                return MY_TRANSACTION;
            case "gift-factor":
                return GIFT_FACTOR;
            case "gift-complete-information":
                return GIFT_COMPLETE_INFORMATION;
            case "gift-share-list":
                return GIFT_SHARE_LIST;
            case "gift-share-rejected":
                return GIFT_SHARE_REJECTED;
            case "referral":
                return REFERRAL;
            case "specific":
                return SPECIFIC;
            // Any unmatched string yields SUBSCRIPTION instead of failing.
            default:
                return SUBSCRIPTION;
        }
    }

}
