/*
 * Decides which payment-flow screen to show for an incoming Intent and publishes it as a Fragment
 * through LiveData. manageBundle is the entry point. A data Uri goes through manageUri and
 * extractUriData; otherwise the extras Bundle goes through manageIntent. Both paths copy values
 * into fields and then call witchFragmentShouldOpen with a key string, which reads those fields to
 * build the Fragment. Sign-in is judged by a non-empty token in AppPreferences, and that result
 * picks between a login screen and a web view.
 */
package com.prilavel.payment.main.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.prilavel.core.uri.IntentsDataHandler;
import com.prilavel.payment.login.ui.login.LoginFragment;
import com.prilavel.payment.main.data.model.GetUrlRequest;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.checkuid.PaymentManager;
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment;
import com.prilavel.payment.pay.util.iabhelper.Purchase;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import app.config4.FontConfig;

public class PaymentViewModel extends AndroidViewModel {

    public static final String BEGIN_URI_ACCEPT = "hablolmatin://payment?";
    public static final String BEGIN_URI_CONFIRM_ACCEPT = "hablolmatin://confirm?";
    public static final String BEGIN_URI_MANAGE_ACCEPT = "hablolmatin://setting?tab=account";

    public static final String MARKET_LINK = "marketLink";
    public static final String PAYMENT_PORT = "paymentPort";

    /**
     * These keys are read both from extras and through IntentsDataHandler, so the same names work
     * for either entry path.
     */
    public static final String SHARE_ID = "id";
    public static final String P_ID = "pID";
    public static final String DISCOUNT_ID = "discount";
    public static final String TAB = "tab";
    public static final String TARGET = "target";
    public static final String DATA = "data";
    public static final String P_CODE = "pCode";
    public static final String ACTION = "action";

    /**
     * Launch parameters, filled by manageIntent or extractUriData and read later by
     * witchFragmentShouldOpen. Neither path resets the other's fields, so a value the current path
     * does not set keeps whatever an earlier call left.
     */
    String productID;
    private int paymentPort;
    private String dynamicPriceToken;
    private String tab;
    private IntentsDataHandler intentsDataHandler;
    private String payload;
    private String paymentPurpose;
    private GetUrlRequest getUrlRequest;
    private String title = "";

    private String webViewUrl = "";
    private String unauthorizedMessage;
    private WebViewTargetEnum urlType;
    private Boolean isFromProfile = false;
    private boolean authChange;
    private WebViewTargetEnum authType;
    private boolean checkPermissionOnProfile;

    /**
     * Observers receive each chosen screen; null means no key matched. LiveData.setValue must be
     * called on the main thread, so every routing method here has to run there.
     */
    private final MutableLiveData<Fragment> fragment = new MutableLiveData<>();
    /**
     * Set only from extras. When purchase is non-null, the payment_page key uses the
     * purchase-based constructor of SubscriptionPaymentFragment.
     */
    private boolean isConsumed;
    private Purchase purchase;

    public PaymentViewModel(Application application) {
        super(application);
    }

    /**
     * Sets both targets to SHARE, so the login screen receives SHARE as its target. Signed-in
     * users go straight to the web view, which is given the GetUrlRequest.
     */
    private void managePrivateShare() {
        urlType = WebViewTargetEnum.SHARE;
        authType = WebViewTargetEnum.SHARE;
        if (hasAuthenticated())
            fragment.setValue(WebViewFragment.newInstance(webViewUrl, urlType, getUrlRequest));
        else
            fragment.setValue(LoginFragment.Companion.newInstance(authType, isFromProfile, getUrlRequest));
    }

    /**
     * Uses PUBLIC_GIFT and defers to openAuthOrWebViewPage. That method's web-view branch passes
     * no GetUrlRequest, unlike managePrivateShare.
     */
    private void managePrivateShareFinished() {
        urlType = WebViewTargetEnum.PUBLIC_GIFT;
        authType = WebViewTargetEnum.PUBLIC_GIFT;
        openAuthOrWebViewPage();
    }


    /**
     * Keys missing from the bundle become null fields in the request. getGetUrlRequestFromUri
     * reads the same four keys through IntentsDataHandler.
     */
    private GetUrlRequest getGetUrlRequest(Bundle bundle) {
        String productId = bundle.getString(PaymentViewModel.P_ID, null);
        String discountId = bundle.getString(PaymentViewModel.DISCOUNT_ID, null);
        String id = bundle.getString(PaymentViewModel.SHARE_ID, null);
        String data = bundle.getString(PaymentViewModel.DATA, null);
        return new GetUrlRequest(productId, discountId, id, data);
    }

    private GetUrlRequest getGetUrlRequestFromUri(IntentsDataHandler intentsDataHandler) {
        String productId = intentsDataHandler.getData(PaymentViewModel.P_ID, null);
        String discountId = intentsDataHandler.getData(PaymentViewModel.DISCOUNT_ID, null);
        String id = intentsDataHandler.getData(PaymentViewModel.SHARE_ID, null);
        String data = intentsDataHandler.getData(PaymentViewModel.DATA, null);
        return new GetUrlRequest(productId, discountId, id, data);
    }

    public MutableLiveData<Fragment> getFragment() {
        return fragment;
    }

    /**
     * While FontConfig.isFontEnabled is true this always returns false. Otherwise it asks
     * PaymentManager, which is a separate check from hasAuthenticated below.
     */
    public boolean needAuthentication() {
        if (!FontConfig.isFontEnabled)
            return !(new PaymentManager(getApplication()).hasAuthenticated());
        return false;
    }

    /**
     * Signed in means a non-empty stored token; an empty token counts as signed out.
     */
    public boolean hasAuthenticated() {
        String token = AppPreferences.getInstance(getApplication().getApplicationContext()).getToken();
        return !token.isEmpty();
    }


    /**
     * A data Uri takes precedence: when one is present the extras are never read, even if the
     * Intent carries both.
     */
    public void manageBundle(Intent intent) {
        Uri data = intent.getData();
        if (data != null)
            manageUri(data);
        else {
            Bundle extras = intent.getExtras();
            manageIntent(extras);
        }
    }

    /**
     * With no extras nothing is read. The web view then opens with whatever webViewUrl and urlType
     * the fields already hold, which on first use are "" and null.
     */
    private void manageIntent(Bundle extras) {
        if (extras != null) {
            // Without a keyFragment extra the key is "gift_web_page". No case in
            // witchFragmentShouldOpen matches it, so the fragment is set to null.
            String keyFragment = extras.getString("keyFragment", "gift_web_page");
            // getInt gives 0 when this extra is absent.
            paymentPort = extras.getInt(PaymentViewModel.PAYMENT_PORT);
            dynamicPriceToken = extras.getString("dynamicPriceToken");
            payload = extras.getString("payload");
            productID = extras.getString("productID");
            // getSerializable returns null when the key is missing, and a value of another type
            // throws ClassCastException at this cast.
            urlType = (WebViewTargetEnum) extras.getSerializable("url_target_key");
            webViewUrl = extras.getString("url");
            unauthorizedMessage = extras.getString("key_msg_unauthorized", "");
            authChange = extras.getBoolean("auth_change_key", false);
            authType = (WebViewTargetEnum) extras.getSerializable("auth_type_key");
            checkPermissionOnProfile = extras.getBoolean("check_permission_key", false);
            getUrlRequest = getGetUrlRequest(extras);
            title = extras.getString("title", "");
            isFromProfile = extras.getBoolean("IS_FROM_PROFILE_KEY", false);
            isConsumed = extras.getBoolean("isConsumed", false);
            purchase = (Purchase) extras.getSerializable("purchase");
            paymentPurpose = extras.getString("purpose", "");

            // Runs only after all fields are read, because the chosen case builds its fragment
            // from them.
            witchFragmentShouldOpen(keyFragment);

        } else {
            fragment.setValue(WebViewFragment.newInstance(webViewUrl, urlType));
        }
    }

    private void manageUri(Uri data) {
        intentsDataHandler = new IntentsDataHandler(data);
        // An empty or missing tab falls to the default case and publishes null.
        tab = intentsDataHandler.getData(TAB, "");
        // Must run before the dispatch, since extractUriData fills the fields that the tab's case
        // reads.
        extractUriData();
        witchFragmentShouldOpen(tab);
    }


    /**
     * Maps a key string to a fragment. Any key not listed, including "verify_change_page" (which
     * extractUriData handles), ends in null.
     */
    private void witchFragmentShouldOpen(String tab) {
        switch (tab) {
            case "payment_page":
                // The Uri path never sets purchase, so a Uri launch takes this branch only if an
                // earlier extras launch left a Purchase behind.
                if (purchase != null)
                    fragment.setValue(
                            SubscriptionPaymentFragment.newInstance(
                                    purchase, isConsumed, paymentPurpose
                            ));
                else
                    fragment.setValue(
                            SubscriptionPaymentFragment.newInstance(
                                    paymentPort, productID, dynamicPriceToken, payload, paymentPurpose));
                break;
            case "gift_payment_page":
                fragment.setValue(GiftPaymentFragment.newInstance(paymentPort, productID, payload));
                break;
            case "web_view_page":
            // Both keys share one handler, which reads urlType and title.
            case "buy_page":
                openWebView();
                break;
            case "verify_page":
                // Opens login directly, without the token check that openAuthOrWebViewPage does.
                fragment.setValue(LoginFragment.Companion.newInstance(authChange, authType, unauthorizedMessage, isFromProfile, getUrlRequest));
                break;
            case "gift_private_share":
                managePrivateShare();
                break;
            case "gift_private_share_finished":
                managePrivateShareFinished();
                break;
            case "personal_fragment":
                fragment.setValue(PersonalInfoFragment.Companion.newInstance(checkPermissionOnProfile));
                break;
            case "manage_active_device":
                fragment.setValue(ManageActiveDevicesFragment.Companion.newInstance(isFromProfile));
                break;
            default:
                fragment.setValue(null);
        }
    }

    /**
     * Fills fields according to tab. After the switch, getUrlRequest is always rebuilt from the
     * four shared keys, whatever the tab is.
     */
    private void extractUriData() {
        switch (tab) {
            case "payment_page":
            case "gift_payment_page":
                // A missing value becomes "" here, whereas the extras path leaves these fields
                // null.
                productID = intentsDataHandler.getData(P_ID, "");
                // paymentPort is read as a decimal integer, for example "12" gives 12. A missing or
                // non-numeric value gives 0, as getInt does for an absent extra.
                try {
                    paymentPort = Integer.parseInt(intentsDataHandler.getData(PAYMENT_PORT, ""));
                } catch (NumberFormatException e) {
                    paymentPort = 0;
                }
                dynamicPriceToken = intentsDataHandler.getData("dynamicPriceToken", "");
                payload = intentsDataHandler.getData("payload", "");
                paymentPurpose = intentsDataHandler.getData("purpose", "");
                break;
            case "verify_page":
                // A missing target defaults to "subscription". An unknown string also maps to
                // SUBSCRIPTION inside getEnumData.
                authType = WebViewTargetEnum.getEnumData(intentsDataHandler.getData(TARGET, WebViewTargetEnum.SUBSCRIPTION.target));
                break;
            case "verify_change_page":
                authChange = true;
                break;
            case "buy_page":
            case "web_view_page":
                urlType = WebViewTargetEnum.getEnumData(intentsDataHandler.getData(TARGET, WebViewTargetEnum.SUBSCRIPTION.target));
                break;
        }
        getUrlRequest = getGetUrlRequestFromUri(intentsDataHandler);
    }

    /**
     * Signed-in users get the web view without the GetUrlRequest. Others get login with
     * authChange, authType, the unauthorized message and the request.
     */
    private void openAuthOrWebViewPage() {
        if (hasAuthenticated()) {
            fragment.setValue(WebViewFragment.newInstance(webViewUrl, urlType));
        } else {
            fragment.setValue(LoginFragment.Companion.newInstance(authChange, authType, unauthorizedMessage, isFromProfile, getUrlRequest));
        }
    }

    /**
     * Only SUBSCRIPTION goes through the sign-in check; authType is copied from urlType so the
     * login screen gets the same target. Other targets open directly, using the titled overload
     * when title is non-empty. Example: a Uri with target "gift" gives GIFT, and with title still
     * "" the untitled web view opens.
     */
    private void openWebView() {
        if (urlType == WebViewTargetEnum.SUBSCRIPTION) {
            authType = urlType;
            openAuthOrWebViewPage();
        } else if (!title.isEmpty()) {
            fragment.setValue(WebViewFragment.newInstance(title, webViewUrl, urlType, getUrlRequest));
        } else {
            fragment.setValue(WebViewFragment.newInstance(webViewUrl, urlType, getUrlRequest));
        }
    }

    public String getProductID() {
        return productID;
    }
}
