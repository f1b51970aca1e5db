/*
 * Holds the state of a gift purchase screen and tells the fragment what to do through LiveData.
 * manageBundle must run first, since it fills the port, product ID, payload and price token that
 * later calls read; without it they stay null or zero. manageGotoPayment then either posts a
 * ProductPurchaseInfo for the app store or, for version type 1, may post a PaymentNavigatorModel.
 * getSupportMessage builds a help text whose purchase details are packed into a signed JSON Web
 * Token.
 */
package com.prilavel.payment.pay.ui.gift;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.prilavel.hablolmatin.R;
import com.prilavel.payment.pay.data.model.PaymentNavigatorModel;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.util.iabhelper.Purchase;
import com.prilavel.setting.pref.AppPreferences;

import app.fonts.AesEncryptor;

import device.DeviceUtils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import javax.crypto.SecretKey;

public class GiftPaymentViewModel extends AndroidViewModel {
    /**
     * Set to 0 by the constructor; getSupportMessage adds an errorCode part only when this is
     * non-zero.
     */
    private final int errorCode;

    private final MutableLiveData<PaymentNavigatorModel> paymentNavigator = new MutableLiveData<>();
    private final MutableLiveData<Fragment> navigator = new MutableLiveData<>();
    private final MutableLiveData<ProductPurchaseInfo> prepareAppStore = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressBar = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showSendPayInfoDialog = new MutableLiveData<>();
    private int paymentPort;
    private String productID;
    private String payload;
    private String dynamicPriceToken;
    private Purchase purchase;


    public GiftPaymentViewModel(@NonNull Application application) {
        super(application);
        errorCode = 0;
    }


    private Context getContext() {
        return getApplication().getApplicationContext();
    }

    private void manageRedirectToPayment() {

        // Only port 108 posts a navigation event; any other port leaves paymentNavigator
        // unchanged.
        if (paymentPort == 108) {
            setupSadadPayment();
        }
    }

    private void prepareForAppStore() {
        // setValue must be called on the main thread; observers receive product ID, price token
        // and payload in that order.
        prepareAppStore.setValue(new ProductPurchaseInfo(productID, dynamicPriceToken, payload));
    }

    private void setupSadadPayment() {
        paymentNavigator.setValue(new PaymentNavigatorModel("", productID, paymentPort));
    }

    public MutableLiveData<ProductPurchaseInfo> getPrepareAppStore() {
        return prepareAppStore;
    }

    public String getProductID() {
        return productID;
    }

    public MutableLiveData<Boolean> getProgressBar() {
        return progressBar;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public MutableLiveData<Boolean> getShowSendPayInfoDialog() {
        return showSendPayInfoDialog;
    }

    public String getSupportMessage() {
        String beginString = getContext().getResources().getString(R.string.txt_subject_info);
        // Each detail goes on its own line, and the token line appears only when a purchase is
        // held. The package name line has no trailing newline, so an errorCode part would follow
        // it directly.
        String info = (getPurchase() != null ? ("purchase_token = " + getPurchase().getToken() + "\n") : "");
        info = info + "userId = " + getUserId() + "\n";
        info = info + "productId = " + getProductID() + "\n";
        info = info + "packageName = " + "com.prilavel.hablolmatin";
        info = info + (getErrorCode() != 0 ? ("errorCode = " + getErrorCode()) : "");
        // The HMAC key comes from AesEncryptor's IV bytes; Keys.hmacShaKeyFor throws
        // WeakKeyException if they are shorter than 256 bits.
        SecretKey tokenKey = Keys.hmacShaKeyFor(AesEncryptor.ivBytes);

        // The purchase details are only sent inside the signed token
        return beginString + "\n"
                + Jwts.builder()
                .setSubject(info)
                .signWith(tokenKey)
                .compact();
    }


    public String getUserId() {
        return AppPreferences.getInstance(getContext()).getDecryptedUserToken();
    }


    public void manageBundle(Bundle bundle) {
        if (bundle != null) {
            // getInt returns 0 and getString returns null for missing keys, so a partial bundle
            // leaves those fields empty instead of failing.
            paymentPort = bundle.getInt("paymentPort");
            productID = bundle.getString("productID");
            payload = bundle.getString("payload");
            dynamicPriceToken = bundle.getString("dynamicPriceToken");
        }
    }

    public void manageGotoPayment() {
        // Every version type except 1 purchases through the app store
        if (DeviceUtils.getVersionType() != 1) {
            // The app store path reads productID, dynamicPriceToken and payload, so manageBundle
            // must have run before this.
            prepareForAppStore();
        } else {
            manageRedirectToPayment();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public MutableLiveData<Fragment> navigator() {
        return navigator;
    }

    public MutableLiveData<PaymentNavigatorModel> paymentNavigator() {
        return paymentNavigator;
    }
}
