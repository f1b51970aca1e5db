/*
 * Runs one subscription purchase screen, chosen by the arguments set in newInstance. initBundle
 * reads either a serialized Purchase, which forces port 103, or a port, product id, price token
 * and payload. onCreateView inflates the layout, and manageRedirectToPayment routes by port. Port
 * 103 goes through prepareForAppStore, where a SubscriptionPayment's callbacks switch between
 * three result layouts. Port 108 starts a Sadad payment, whose callback shows an injected dialog
 * or opens a payment status page. isReserve picks the reserve or normal wording for the messages.
 */
package com.prilavel.payment.pay.ui.subscription;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.data.remote.webservice.FinishPaymentWebService;
import com.prilavel.payment.pay.ui.activity.WebViewPaymentActivity;
import com.prilavel.payment.pay.util.iabhelper.Purchase;
import com.prilavel.payment.pay.util.market.subscription.SubscriptionPayment;
import com.prilavel.payment.pay.util.sadad.SubscriptionSadadManagement;
import com.prilavel.setting.pref.AppPreferences;

import javax.inject.Inject;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog2;
import app.config4.FontConfig;

import app.event.bus.EventBus;

import app.model3.StringPair;

public class SubscriptionPaymentFragment extends Hilt_SubscriptionPaymentFragment {

    /**
     * Inflated in onCreateView; prepareForAppStore looks up all its views here, so it must run
     * after inflation.
     */
    protected View currView;
    /**
     * Assigned in prepareForAppStore; the retry handlers call it and are wired only after it is
     * set.
     */
    SubscriptionPayment subscriptionPayment;
    public static final String PAYMENT_PORT_KEY = "paymentPort";
    public static final String PRODUCT_ID_KEY = "productID";
    public static final String DYNAMIC_PRICE_TOKEN = "dynamicPriceToken";
    public static final String PAYLOAD = "payload";
    /**
     * True between onAttach and onDetach; SubscriptionPayment receives its value once, at
     * construction.
     */
    protected boolean isActive = false;
    /**
     * 103 when a purchase is passed, otherwise the argument value, which is 0 when the key is
     * absent and then falls to the default branch of manageRedirectToPayment.
     */
    private int paymentPort;
    private String productID;
    private String dynamicPriceToken;
    private String payload;
    private String paymentPurpose;
    /**
     * Non-null only for the purchase form of newInstance; whether it is present decides the branch
     * in initBundle and the default case in manageRedirectToPayment.
     */
    private Purchase purchase;
    private boolean isConsumed;
    protected Context mContext;

    /**
     * Filled during onAttach by the Hilt base class, so the dialogs exist before any Sadad
     * callback arrives.
     */
    @Inject
    public InfoDialog2 sadadResultIsSucceedDialog;
    @Inject
    public ErrorDialog sadadErrorDialog;

    /**
     * Keeps the last URL from the Sadad callback, so the success dialog's listener, which takes no
     * arguments, can open it later.
     */
    private String webViewUrl = "";


    //sadad
    private static final int GO_TO_SADAD = 9;
    //hamrah pardakht
    private static final int GO_TO_MTH = 3;
    /**
     * Put in front of the stored mobile by string concatenation: 0 + "9xx" gives "09xx".
     */
    public static final int PRE_NUMBER = 0;


    /**
     * The two argument layouts exclude each other: a "purchase" entry wins, and the port, product
     * and token keys are then ignored; "purpose" is read in both cases.
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            purchase = (Purchase) bundle.getSerializable("purchase");
            if (purchase != null) {
                productID = purchase.getSku();
                // This fixed port makes a stored purchase go to prepareForAppStore.
                paymentPort = 103;
                payload = purchase.getDeveloperPayload();
                isConsumed = bundle.getBoolean("isConsumed");
            } else {
                paymentPort = bundle.getInt(PAYMENT_PORT_KEY);
                productID = bundle.getString(PRODUCT_ID_KEY);
                dynamicPriceToken = bundle.getString(DYNAMIC_PRICE_TOKEN);
                payload = bundle.getString(PAYLOAD);
            }
            paymentPurpose = bundle.getString("purpose");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set after super.onAttach, so injection has finished; later Intents, dialogs and the
        // payment helpers use this context.
        mContext = context;
        isActive = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        currView = inflater.inflate(R.layout.subscription_payment_fragment, container, false);
        getActivity().setTheme(R.style.AppTheme);
        // Runs after currView is assigned, because prepareForAppStore reads its views; it runs
        // again on every view creation.
        manageRedirectToPayment();
        return currView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    /**
     * Only GO_TO_MTH (3) and GO_TO_SADAD (9) act; any other port does nothing.
     */
    private void GotoToPayment(int port, String token) {

        switch (port) {

            case GO_TO_MTH:
                calMthPayment(token);
                break;
            case GO_TO_SADAD: {
                callStartSadadPayment();
                break;
            }

        }
    }

    /**
     * Opens the token as a URL in WebViewPaymentActivity when it is non-empty, and in every case
     * presses back on the host activity.
     */
    private void calMthPayment(String token) {
        if (token != null && !token.isEmpty()) {
            Intent intent = new Intent(mContext, WebViewPaymentActivity.class);
            intent.putExtra("url", token);
            startActivity(intent);
        }
        ((Activity) mContext).onBackPressed();
    }

    private void callStartSadadPayment() {
        SubscriptionSadadManagement sadadManagement = new SubscriptionSadadManagement(mContext);
        // Example: a stored mobile "912xxxxxxx" is sent as "0912xxxxxxx".
        String mobile = PRE_NUMBER + AppPreferences.getInstance(mContext).getMobile();

        // The callback receives a success flag, a message and a URL; the manager is then added as
        // a lifecycle observer so it follows this fragment's lifecycle.
        sadadManagement.startPayment(this::handleSadadPaymentResult,
                productID,
                mobile
        );
        getLifecycle().addObserver(sadadManagement);
    }

    /**
     * Four cases: a message with success shows the success dialog, whose confirm opens the URL; a
     * message with failure shows the error dialog, which finishes the page; no message with
     * success opens the status page at once; no message with failure just finishes the activity.
     */
    private void handleSadadPaymentResult(boolean isSuccess, String errorMessage, String url) {
        // Stored before branching, so openPaymentStatusAfterSuccess later uses this same URL.
        webViewUrl = url;
        if (!errorMessage.isEmpty()) {
            if (isSuccess)
                showSuccessDialog(mContext.getString(R.string.sadad_request_success), errorMessage);
            else
                showErrorDialog(mContext.getString(R.string.request_error_500), errorMessage);
        } else {
            if (isSuccess) {
                openPaymentStatus(webViewUrl);
            } else {
                finishPage();
            }
        }
    }

    private void showErrorDialog(String msg, String errorMsg) {
        // Edits the injected dialog's params in place and then asks the owner to create the
        // dialog; it is not cancelable, and its listener finishes the activity.
        DialogFactory.Params params = sadadErrorDialog.params;
        params.title = msg;
        params.message = errorMsg;
        params.cancelable = false;
        params.listener = (Runnable) this::finishPage;
        params.owner.onCreateDialog();
    }

    private void showSuccessDialog(String msg, String successMsg) {
        // Same pattern as the error dialog, but the listener opens the stored payment status URL.
        DialogFactory.Params params = sadadResultIsSucceedDialog.params;
        params.title = msg;
        params.message = successMsg;
        params.cancelable = false;
        params.listener = (Runnable) this::openPaymentStatusAfterSuccess;
        params.owner.onCreateDialog();
    }

    /**
     * Builds the port-based arguments; no "purchase" entry is written, so initBundle takes its
     * else branch.
     */
    public static Fragment newInstance(int paymentPort, String productId, String dynamicPriceToken, String payload, String purpose) {
        Fragment fragment = new SubscriptionPaymentFragment();
        Bundle args = new Bundle();
        args.putInt(PAYMENT_PORT_KEY, paymentPort);
        args.putString(PRODUCT_ID_KEY, productId);
        args.putString(DYNAMIC_PRICE_TOKEN, dynamicPriceToken);
        args.putString(PAYLOAD, payload);
        args.putString("purpose", purpose);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the purchase-based arguments; the port, product id and payload are later taken from
     * the purchase in initBundle.
     */
    public static Fragment newInstance(Purchase purchase, boolean isConsumed, String purpose) {
        Fragment fragment = new SubscriptionPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable("purchase", purchase);
        args.putBoolean("isConsumed", isConsumed);
        args.putString("purpose", purpose);
        fragment.setArguments(args);
        return fragment;
    }

    private void finishPage() {
        requireActivity().finish();
    }

    private void openPaymentStatus(String url) {
        // Posts a pair on the shared event bus, then opens PaymentActivity with the FACTOR target
        // and the URL, and finishes this activity.
        EventBus.getInstance().register(new StringPair("finisWebView", "finisWebView"));
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("url_target_key", WebViewTargetEnum.FACTOR);
        intent.putExtra("url", url);
        intent.putExtra("keyFragment", "web_view_page");
        mContext.startActivity(intent);
        finishPage();
    }

    private Spanned getActivationString() {
        return !isReserve() ?
                Html.fromHtml(getString(R.string.alert_success_activation)) :
                Html.fromHtml(getString(R.string.alert_success_activation_for_reserve));
    }

    private String getFailedActivationString(int errorCode) {
        // Code 1000 gets the generic failure text; any other code is formatted into the billing
        // client message, for example 42 gives that message with 42 in it.
        if (errorCode == 1000)
            return !isReserve() ?
                    getString(R.string.alert_unsuccess_activation) :
                    getString(R.string.alert_unsuccess_activation_for_reserve);
        return !isReserve() ?
                getString(R.string.txt_failed_activation_BillingClient, errorCode) :
                getString(R.string.txt_failed_activation_BillingClient_reserve, errorCode);
    }

    private String getNoInternetString() {
        return !isReserve() ?
                getString(R.string.error_network) :
                getString(R.string.error_network_for_reserve);
    }

    private boolean isReserve() {
        // A non-empty purpose means reserve only when it equals the RESERVE value; an empty
        // purpose falls back to the inverse of FontConfig.isFontEnabled.
        if (!paymentPurpose.isEmpty())
            return paymentPurpose.equals(FinishPaymentWebService.PaymentPurpose.RESERVE.getValue());
        return !FontConfig.isFontEnabled;
    }

    /**
     * The click handlers take a View so they can be passed as OnClickListener method references.
     */
    private void closeOnError(View v) {
        finishPage();
    }

    private void closeOnActivation(View v) {
        finishPage();
    }

    /**
     * Asks the existing SubscriptionPayment to run its flow again; only usable once
     * prepareForAppStore has assigned it.
     */
    private void retryOnPaymentError(View v) {
        subscriptionPayment.retry();
    }

    private void retryOnInternetError(View v) {
        subscriptionPayment.retry();
    }

    private void openPaymentStatusAfterSuccess() {
        openPaymentStatus(webViewUrl);
    }

    // از اینجا کار میکند
    private void manageRedirectToPayment() {
        // 103 goes to the app store flow; 108 starts Sadad through GotoToPayment with port 9 and
        // an empty token; other ports go to the app store only with a purchase, and otherwise the
        // inflated layout stays as it is.
        switch (paymentPort) {

            case 103: {
                prepareForAppStore();
                break;
            }

            case 108: {
                GotoToPayment(9, "");
                break;
            }
            default: {
                if (purchase != null)
                    prepareForAppStore();
            }
        }
    }

    private void prepareForAppStore() {

        View internetErrorLayout = currView.findViewById(R.id.internetErrorLayout);
        Button btnPaymentTryAgain = currView.findViewById(R.id.btnPaymentTryAgain);
        Button btnBackHome = currView.findViewById(R.id.btnBackHome);
        View activationSuccessLayout = currView.findViewById(R.id.activationSuccessLayout);
        View activationErrorLayout = currView.findViewById(R.id.activationErrorLayout);
        TextView tvErrorWhileActivateSubscription = currView.findViewById(R.id.tvErrorSubscription);
        TextView tvNoInternet = currView.findViewById(R.id.tvNoInternetSubscription);
        // The reserve-aware texts are set before the payment starts, so any layout the callbacks
        // reveal already shows the right wording.
        tvNoInternet.setText(getNoInternetString());
        TextView tvAlertSuccessActivation = currView.findViewById(R.id.alert_success_activation);
        tvAlertSuccessActivation.setText(getActivationString());

        TextView tvInternetConnectionRetry = currView.findViewById(R.id.try_again);
        TextView tvInternetCloseButton = currView.findViewById(R.id.confirm);

        tvInternetConnectionRetry.setOnClickListener(this::closeOnError);
        tvInternetCloseButton.setOnClickListener(this::closeOnActivation);

        // The market helper gets the product id, dynamic price token and payload from initBundle;
        // these stay null on the purchase path, except the product id and payload.
        MarketsPaymentImpl marketsPaymentImpl = new MarketsPaymentImpl(mContext, requireActivity(), new ProductPurchaseInfo(productID, dynamicPriceToken, payload));
        // Each callback shows at most one of the internet error, activation success and activation
        // error layouts, and goneEveryThing hides all three.
        subscriptionPayment = new SubscriptionPayment(requireActivity(), marketsPaymentImpl, isActive, new SubscriptionPayment.SubscriptionPaymentState() {
            @Override
            public void goneEveryThing() {

                internetErrorLayout.setVisibility(View.GONE);
                activationSuccessLayout.setVisibility(View.GONE);
                activationErrorLayout.setVisibility(View.GONE);

            }

            @Override
            public void showActivationPage() {

                internetErrorLayout.setVisibility(View.GONE);
                activationSuccessLayout.setVisibility(View.VISIBLE);
                activationErrorLayout.setVisibility(View.GONE);

            }

            @Override
            public void showErrorPage(int statusCode) {

                internetErrorLayout.setVisibility(View.GONE);
                activationSuccessLayout.setVisibility(View.GONE);
                activationErrorLayout.setVisibility(View.VISIBLE);
                // For 400 or 500 the retry button is hidden, and nothing in this method shows it
                // again.
                if (statusCode == 400 || statusCode == 500){
                    btnPaymentTryAgain.setVisibility(View.GONE);
                }
                // For -1000 the error text keeps its current content; any other code replaces it
                // with the reserve-aware failure message.
                if (statusCode != -1000) {
                    tvErrorWhileActivateSubscription.setText(getFailedActivationString(statusCode));
                }
            }

            @Override
            public void showNetworkError() {

                internetErrorLayout.setVisibility(View.VISIBLE);
                activationSuccessLayout.setVisibility(View.GONE);
                activationErrorLayout.setVisibility(View.GONE);

            }

        });

        // Registered as an observer before the payment starts, so SubscriptionPayment receives
        // this fragment's lifecycle events.
        getLifecycle().addObserver(subscriptionPayment);
        subscriptionPayment.startMarketPayment(purchase, isConsumed, paymentPurpose);

        // Both retry listeners call subscriptionPayment.retry, which was assigned above.
        btnPaymentTryAgain.setOnClickListener(this::retryOnPaymentError);
        btnBackHome.setOnClickListener(this::retryOnInternetError);
    }

}
