/*
 * Checks sign-in and profile completion against values stored in AppPreferences. When a check
 * fails, the manage methods start navigation through PaymentNavigation to the auth or profile
 * screen and then return false. A caller only has to stop its own work on false; the redirect has
 * already been requested.
 */
package com.prilavel.payment.login.util;

import android.content.Context;

import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.navigator.PaymentNavigation;
import com.prilavel.setting.pref.AppPreferences;

public class CheckAuth {
    private final Context context;
    private final PaymentNavigation mPaymentNavigation;

    public CheckAuth(Context context) {
        this.context = context;
        mPaymentNavigation = new PaymentNavigation(context);
    }

    /**
     * Reads the "has_profile_info" flag, which counts as false until it has been stored.
     */
    private boolean hasProfileInfo() {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        return appPreferences.preferences.getBoolean("has_profile_info", false);
    }

    public boolean hasToken() {
        return !AppPreferences.getInstance(context).getToken().isEmpty();
    }

    /**
     * Returns true when a token is stored. Otherwise it opens the auth screen with the PROFILE
     * target and returns false.
     */
    public boolean manageHasAuth() {

        if (hasToken()) {
            return true;
        } else {
            mPaymentNavigation.goToAuthFragment(WebViewTargetEnum.PROFILE, false);
            return false;
        }
    }

    /**
     * Checks the token before the profile. With no token it goes to the auth screen; with a token
     * but no profile info it goes to the profile screen. Only when both are present does it return
     * true.
     */
    public boolean manageHasProfile() {
        if (hasToken()) {
            if (hasProfileInfo()) {
                return true;
            } else {
                mPaymentNavigation.goToProfileFragment(false);
                return false;
            }
        } else {
            mPaymentNavigation.goToAuthFragment(WebViewTargetEnum.PROFILE, false);
            return false;
        }
    }
}
