/*
 * Runs a gift purchase inside PaymentActivity. onCreate creates the view model and hands it the
 * fragment arguments. The first onCreateView inflates the binding; setupView then sets texts, asks
 * the view model to start payment and registers observers. Payment port 108 starts a Sadad
 * payment, and store purchase info builds a GiftPayment. GiftPayment's callbacks switch between
 * three layouts (internet error, activation, payment error) or open the gift web view. A Sadad
 * result shows an injected success or error dialog, or goes straight to the web view or finishes.
 * Opening the web view also finishes the host activity.
 */
package com.prilavel.payment.pay.ui.gift;

import dialog.DialogFactory;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.event.bus.EventBus;
import app.model3.StringPair;

import com.prilavel.payment.PaymentActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.SubscriptionPaymntFrgamentBinding;
import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.pay.data.model.PaymentNavigatorModel;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.util.gift.GiftPayment;
import com.prilavel.payment.pay.util.sadad.GiftSadadManagement;
import com.prilavel.payment.pay.util.sadad.SadadManagement;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.support.ui.activity.SupportActivity;

import dagger.hilt.android.AndroidEntryPoint;
import com.prilavel.core.dialog.BaseDialog;
import dialog.ErrorDialog;
import dialog.InfoDialog2;
import javax.inject.Inject;
import progress.ProgressDialog;

@AndroidEntryPoint
public class GiftPaymentFragment extends Hilt_GiftPaymentFragment implements SadadManagement.SadadEventHandler, SendPayInfoDialog.SendPayInfoDialogListener {

    /**
     * Argument keys written by newInstance; the bundle is read by mViewModel.manageBundle.
     */
    public static final String PAYLOAD = "payload";
    public static final String PRODUCT_ID_KEY = "productID";
    public static final String PAYMENT_PORT_KEY = "paymentPort";
    protected static final int PRE_NUMBER = 0;
    /**
     * Cached root view; setupView and observer registration run only while it is null.
     */
    protected View currView;
    protected Context mContext;
    /**
     * True between onAttach and onDetach. It is passed to GiftPayment as a value, so later changes
     * do not reach that object.
     */
    protected boolean isActive = false;
    protected GiftPaymentViewModel mViewModel;
    @Inject
    public InfoDialog2 sadadResultIsSucceedDialog;
    @Inject
    public ErrorDialog sadadErrorDialog;
    /**
     * Created in prepareForAppStore; the retry handlers need it set first.
     */
    GiftPayment giftPayment;
    private SubscriptionPaymntFrgamentBinding binding;
    /**
     * Kept from the Sadad result so the success dialog's callback can open the same URL later.
     */
    private String webViewUrl = "";
    private ProgressDialog progressMyDialog = null;

    public static GiftPaymentFragment newInstance(int paymentPort, String productID,
                                                  String payload) {
        GiftPaymentFragment fragment = new GiftPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAYMENT_PORT_KEY, paymentPort);
        bundle.putString(PRODUCT_ID_KEY, productID);
        bundle.putString(PAYLOAD, payload);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * getActivity() can be null once the fragment is detached.
     */
    private void finishPage() {
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    /**
     * Passes a "finisWebView" pair to EventBus and starts PaymentActivity's web view page with the
     * GIFT target. The current activity is then finished.
     */
    private void openGiftWebView(String url) {
        EventBus.getInstance().register(new StringPair("finisWebView", "finisWebView"));

        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("keyFragment", "web_view_page");
        intent.putExtra("url_target_key", WebViewTargetEnum.GIFT);
        intent.putExtra("url", url);
        mContext.startActivity(intent);

        finishPage();
    }

    /**
     * Any earlier dialog is dismissed first. The field is never cleared, so dismiss may run on an
     * already-dismissed dialog.
     */
    private void showProgressbar() {
        closeProgressBar();
        progressMyDialog = new ProgressDialog(mContext);
        progressMyDialog.show();
    }

    private void closeProgressBar() {
        if (progressMyDialog != null)
            progressMyDialog.dismiss();
    }

    private void callStartSadadPayment() {
        GiftSadadManagement sadadPayment = new GiftSadadManagement(mContext);
        String mobile = "0" + AppPreferences.getInstance(mContext).getMobile();
        sadadPayment.startPayment(this, mViewModel.getProductID(), mobile);
        // Observed through the fragment lifecycle so the Sadad helper receives lifecycle events.
        getLifecycle().addObserver(sadadPayment);
    }

    public ViewBinding getBindView() {
        // Also assigns the binding field, which the setup texts and layout callbacks use, so this
        // must run before them.
        return binding = SubscriptionPaymntFrgamentBinding.inflate(getLayoutInflater(), null, false);
    }

    public GiftPaymentViewModel getViewModel() {
        return new ViewModelProvider(this).get(GiftPaymentViewModel.class);
    }

    public int getLayoutId() {
        return R.layout.subscription_paymnt_frgament;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, and the arguments are handed to it
        // right after.
        mViewModel = getViewModel();
        super.onCreate(savedInstanceState);
        mViewModel.manageBundle(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstance) {
        if (null == currView) {

            currView = getBindView().getRoot();
            setupView();
        }
        return currView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    private void initObserver() {

        observerPaymentNavigator();
        observerMarketPayment();
        observerFragmentNavigator();
        observerProgressBar();
        observerShowSendPayInfoDialog();

    }

    private void observerFragmentNavigator() {
        // Requires the host activity to be a PaymentActivity; the cast fails otherwise.
        mViewModel.navigator().observe(getViewLifecycleOwner(), fragment -> ((PaymentActivity) requireActivity()).navigateByReplace(fragment, true, true));
    }

    private void observerMarketPayment() {
        mViewModel.getPrepareAppStore().observe(getViewLifecycleOwner(), this::prepareForAppStore);
    }

    private void observerPaymentNavigator() {
        mViewModel.paymentNavigator().observe(getViewLifecycleOwner(), this::handlePaymentNavigator);
    }

    private void observerProgressBar() {
        mViewModel.getProgressBar().observe(getViewLifecycleOwner(), this::handleProgressBar);
    }

    private void observerShowSendPayInfoDialog() {
        mViewModel.getShowSendPayInfoDialog().observe(getViewLifecycleOwner(),
                this::handleShowSendPayInfoDialog);
    }

    private void handleProgressBar(Boolean showProgress) {
        // The Boolean is unboxed, so a null value would throw.
        if (showProgress) {
            showProgressbar();
        } else {
            closeProgressBar();
        }
    }

    private void handlePaymentNavigator(PaymentNavigatorModel paymentNavigatorModel) {
        // port 108 is handled through Sadad
        if (paymentNavigatorModel.getPaymentPort() == 108) {
            callStartSadadPayment();
        }
    }

    private void handleShowSendPayInfoDialog(Boolean show) {
        // The flag is ignored: every emission, even false, shows the dialog.
        showSendPayInfoDialog();
    }

    public static void onSendPayInfoRequested(GiftPaymentFragment fragment, Boolean show) {
        fragment.handleShowSendPayInfoDialog(show);
    }

    @Override
    public void onSendInfo() {
        // Opens support on tab 2, prefilled with the view model's message.
        Intent intent = new Intent(requireActivity(), SupportActivity.class);
        intent.putExtra("message", mViewModel.getSupportMessage());
        intent.putExtra("tab", 2);
        startActivity(intent);
    }

    @Override
    public void onGotoQuestion() {
        // Opens support on tab 1 with type "gift_fail".
        Intent intent = new Intent(requireActivity(), SupportActivity.class);
        intent.putExtra("tab", 1);
        intent.putExtra("type", "gift_fail");
        startActivity(intent);
    }

    private void showSendPayInfoDialog() {

        new SendPayInfoDialog(
                requireContext(),
                this
        ).onCreateDialog();
    }

    private void prepareForAppStore(ProductPurchaseInfo productPurchaseInfo) {
        binding.layoutPaymentError.btnActiveErrorBack.setOnClickListener(view -> handleErrorBack(view));
        binding.layoutInternetError.btnInternetBack.setOnClickListener(view -> handleBack(view));

        MarketsPaymentImpl marketPayment = new MarketsPaymentImpl(mContext, requireActivity(), productPurchaseInfo);
        // isActive is copied at this moment.
        giftPayment = new GiftPayment(requireActivity(), marketPayment,
                isActive,
                new GiftPayment.SubscriptionPaymentState() {
                    @Override
                    public void openWebView(@NonNull String url) {
                        openGiftWebView(url);
                    }

                    @Override
                    public void goneEveryThing() {
                        binding.layoutInternetError.getRoot().setVisibility(View.GONE);
                        binding.layoutActivation.getRoot().setVisibility(View.GONE);
                        binding.layoutPaymentError.getRoot().setVisibility(View.GONE);
                    }

                    @Override
                    public void showNetworkError() {
                        binding.layoutInternetError.getRoot().setVisibility(View.VISIBLE);
                        binding.layoutActivation.getRoot().setVisibility(View.GONE);
                        binding.layoutPaymentError.getRoot().setVisibility(View.GONE);
                        // Re-set on each call, replacing the previous retry listener.
                        binding.layoutInternetError.btnTryAgain.setOnClickListener(v -> {
                            giftPayment.retry();
                        });
                    }

                    @Override
                    public void showActivationPage() {
                        binding.layoutInternetError.getRoot().setVisibility(View.GONE);
                        binding.layoutActivation.getRoot().setVisibility(View.VISIBLE);
                        binding.layoutPaymentError.getRoot().setVisibility(View.GONE);
                    }

                    @Override
                    public void showErrorPage(int returnCode) {
                        binding.layoutInternetError.getRoot().setVisibility(View.GONE);
                        binding.layoutActivation.getRoot().setVisibility(View.GONE);
                        binding.layoutPaymentError.getRoot().setVisibility(View.VISIBLE);
                        // Codes 400 and 500 hide the try-again button.
                        if (returnCode == 400 || returnCode == 500) {
                            binding.layoutPaymentError.btnPaymentTryAgain
                                    .setVisibility(View.GONE);
                        }
                        // -1000 keeps the generic text from setupTextsForGift; any other code is
                        // formatted in, e.g. 404.
                        if (returnCode != -1000) {
                            binding.layoutPaymentError.tvErrorWhileActivateSubscription
                                    .setText(getString(R.string.error_while_activate_subscription, returnCode));
                        }
                    }
                });
        // Added as an observer before startMarketPayment, so GiftPayment receives lifecycle events
        // from the start.
        getLifecycle().addObserver(giftPayment);
        giftPayment.startMarketPayment();
        binding.layoutPaymentError.btnPaymentTryAgain.setOnClickListener(view -> handleRetry(view));
    }

    /**
     * Order: texts, then the payment request, then the observers.
     */
    public void setupView() {
        setupTextsForGift();
        mViewModel.manageGotoPayment();
        initObserver();
    }

    private void setupTextsForGift() {
        binding.layoutActivation.tvActivateSubscription.setText(getString(R.string.activating_gift));
        binding.layoutPaymentError.tvErrorWhileActivateSubscription.setText(getString(R.string.error_while_activate_subscription, ""));
        binding.layoutInternetError.tvErrorNoInternet.setText(getString(R.string.no_internet_and_error_get_ticket));
    }

    @Override
    public void sadadPaymentResult(boolean success, String msg, String webViewUrl) {
        // Stored before branching so handleSuccessConfirmed sees it.
        this.webViewUrl = webViewUrl;
        // A non-empty message means a dialog comes first. An empty one acts at once: success opens
        // the web view, failure finishes. msg must not be null.
        if (!msg.isEmpty()) {
            if (success) {
                showSuccessDialog(mContext.getString(R.string.payment_details), msg);
            } else {
                showErrorDialog(mContext.getString(R.string.transaction_status), msg);
            }
        } else {
            if (success)
                openGiftWebView(webViewUrl);
            else
                finishPage();
        }
    }

    //<editor-fold desc="Dialogs">

    private void showErrorDialog(String title, String description) {
        DialogFactory.DialogBuilder builder = sadadErrorDialog.builder;
        builder.title = title;
        builder.message = description;
        builder.cancelable = false;
        // The dialog is marked non-cancelable, and finishPage is set as its callback.
        builder.callback = (Runnable) this::finishPage;
        builder.show();
    }

    private void showSuccessDialog(String title, String description) {
        DialogFactory.DialogBuilder builder = sadadResultIsSucceedDialog.builder;
        builder.title = title;
        builder.message = description;
        builder.cancelable = false;
        // Confirming success opens the stored web view URL.
        builder.callback = (Runnable) this::handleSuccessConfirmed;
        builder.show();
    }
    //</editor-fold>

    private void handleSuccessConfirmed() {
        openGiftWebView(webViewUrl);
    }

    private void handleBack(View view) {
        finishPage();
    }

    private void handleErrorBack(View view) {
        finishPage();
    }

    void handleRetry(View view) {
        // Needs giftPayment, which is set before this listener is attached in prepareForAppStore.
        giftPayment.retry();
    }
}
