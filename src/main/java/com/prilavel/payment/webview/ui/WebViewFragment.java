/*
 * Shows a payment page either inside a WebView or in an external browser. A WebViewViewModel,
 * created in onCreate and filled from the fragment arguments, decides which. setupView must run
 * after onCreate: it calls loadPage, then subscribes to the view model's streams (URL to open,
 * browser URL, progress, no-internet, errors, confirm dialog, first activation, title), and each
 * stream updates the view or navigates. An event-bus subscription closes the host activity when a
 * finish message arrives; it is disposed on finish or destroy. Back presses walk WebView history
 * first and may then redirect to the profile screen; onResume can reload the page.
 */
package com.prilavel.payment.webview.ui;

import dialog.DialogFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.event.bus.EventBus;
import app.config4.FragmentSwitchListener;
import app.config4.GlobalFunction;
import app.model3.StringPair;

import com.prilavel.hablolmatin.R;
import com.prilavel.payment.main.data.model.GetUrlRequest;
import com.prilavel.payment.main.data.model.enumModel.WebViewConfirmDialogEnum;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.webview.util.PaymentWebViewUri;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import dagger.hilt.android.AndroidEntryPoint;

import com.prilavel.core.dialog.BaseDialog;
import dialog.ErrorDialog;
import dialog.InfoDialog;

import javax.inject.Inject;

@AndroidEntryPoint
public class WebViewFragment extends Hilt_WebViewFragment implements View.OnClickListener, PaymentWebViewUri.SubscriptionUriHandler {

    /**
     * Argument keys. WebViewViewModel.manageBundle reads them back by the same literal strings, so
     * any change here must be made there too.
     */
    public static final String DISCOUNT_CODE_KEY = "discount_code_key";
    public static final String URL_KEY = "url";
    public static final String META_DATA_KEY = "meta_data_key";
    public static final String PRODUCT_ID = "product_id_key";
    public static final String GIFT_ID_KEY = "gift_id_key";
    public static final String URL_TARGET_KEY = "url_target_key";
    /**
     * Compared case-insensitively with the second value of each event-bus StringPair; a match
     * closes the page.
     */
    public static final String FINISH_PAGE_WEB_VIEW = "finisWebView";
    @Inject
    public InfoDialog infoDialog;
    @Inject
    public ErrorDialog errorDialog;
    /**
     * Event-bus subscription made in setupView and cleared by disposeObserver, so the fragment
     * stops receiving finish events once it ends.
     */
    private io.reactivex.rxjava3.disposables.Disposable finishDisposable;
    private WebViewViewModel mViewModel;

    /**
     * Set when the profile page has been requested, either here or by the URI handler, so back on
     * a FACTOR page stops redirecting to the profile.
     */
    private boolean gotoProfile = false;
    /**
     * Mirrors the view model's first-time flag; while it is true, back with no WebView history
     * always goes to the profile page.
     */
    private boolean isFirstActivationTime = false;
    /**
     * Set when a URL containing marketLink is intercepted, and consumed in onResume.
     */
    private boolean checkMarketInstallOnResume = false;

    /**
     * Only the URL and target are passed, so the view model builds a GetUrlRequest whose fields
     * are all null.
     */
    public static WebViewFragment newInstance(String url, WebViewTargetEnum urlTarget) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putSerializable(URL_TARGET_KEY, urlTarget);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the request fields into the arguments; the view model rebuilds a GetUrlRequest from
     * them in manageBundle.
     */
    public static WebViewFragment newInstance(String url, WebViewTargetEnum urlTarget, GetUrlRequest getUrlRequest) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putSerializable(URL_TARGET_KEY, urlTarget);
        bundle.putString(GIFT_ID_KEY, getUrlRequest.getGiftId());
        bundle.putString(PRODUCT_ID, getUrlRequest.getProductCode());
        bundle.putString(DISCOUNT_CODE_KEY, getUrlRequest.getDiscountCode());
        bundle.putString(META_DATA_KEY, getUrlRequest.getData());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also passes a title, which the view model publishes as the page title only when it is
     * non-empty.
     */
    public static WebViewFragment newInstance(String title, String url, WebViewTargetEnum urlTarget, GetUrlRequest getUrlRequest) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putSerializable(URL_TARGET_KEY, urlTarget);
        bundle.putString("title", title);
        bundle.putString(GIFT_ID_KEY, getUrlRequest.getGiftId());
        bundle.putString(PRODUCT_ID, getUrlRequest.getProductCode());
        bundle.putString(DISCOUNT_CODE_KEY, getUrlRequest.getDiscountCode());
        bundle.putString(META_DATA_KEY, getUrlRequest.getData());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public ViewBinding getBindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public int getLayoutIdBrowser() {
        return R.layout.fragment_web_view_browser;
    }

    private void disposeObserver() {
        if (finishDisposable != null && !finishDisposable.isDisposed())
            finishDisposable.dispose();
    }

    private void finishPage() {
        disposeObserver();
        requireActivity().finish();
    }

    /**
     * Returns true when the press was consumed: first by WebView history, then by a redirect to
     * the profile page for a FACTOR page not yet sent there, or during first activation. False
     * lets the caller close the activity. With no webView it always returns false.
     */
    public boolean handleBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else if ((mViewModel.getTarget() == WebViewTargetEnum.FACTOR && !gotoProfile) || isFirstActivation()) {
                showProfilePage();
                return true;
            }
        }

        return false;
    }

    private boolean isFirstActivation() {
        return isFirstActivationTime;
    }

    @Override
    public void setupView() {
        webView = currView.findViewById(R.id.activity_info_web_view_wv);

        // Called before the observers below attach. LiveData keeps its latest value, so a URL set
        // synchronously here still reaches the openWeb observer once it is registered.
        mViewModel.loadPage(okWebView);

        setTitleInChromeMode(getHeaderTitle());
        setDefaultHeaderTitle();
        // In WebView mode the header bar is hidden, and only then is the progress observer
        // registered.
        if (okWebView) {
            currView.findViewById(R.id.activity_info_web_view_rl).setVisibility(View.GONE);
            observeProgressView();
        }
        observeFinishWebView();
        observeOpenWebView();
        observeOpenBrowser();
        observeShowManageActiveDeviceScreen();
        observeInternetStatus();
        observeErrorMessage();
        observeShowConfirmDialog();
        observeActivationStatus();
        observePageTitle();
    }

    private void observePageTitle() {
        mViewModel.getPageTitle().observe(this, this::setPageTitle);
    }

    private void observeErrorMessage() {
        mViewModel.errorMessage().observe(this, this::showConfirmDialog);
    }

    @Override
    public void onWebPageFinished() {

    }

    /**
     * Shows the default title and wires the header back text to onClick.
     */
    private void setDefaultHeaderTitle() {
        setPageTitle(getHeaderTitle());
        TextView back = currView.findViewById(R.id.ard_confirm_return_btn);
        back.setOnClickListener(this);
    }

    private void setPageTitle(String title) {
        ((TextView) (currView.findViewById(R.id.activity_info_web_view_tv_title))).setText(title);
    }

    private String getHeaderTitle() {
        return mContext.getString(R.string.texPaymentPayTabTitle);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // The page is reloaded on resume once the market app is installed.
        if (url.contains("marketLink"))
            checkMarketInstallOnResume = true;

        // A new PaymentWebViewUri handles every intercepted URL, and its result is returned
        // unchanged.
        return manageUri(url);
    }

    /**
     * Reloads only for FACTOR, GIFT_FACTOR and SUBSCRIPTION targets, when the WebView exists and
     * the base flag allows it. onResume sets that flag to true after checking, so the value set at
     * the end of one resume governs the next.
     */
    private boolean shouldReloadWebView() {
        return (mViewModel.getTarget() == WebViewTargetEnum.FACTOR
                || mViewModel.getTarget() == WebViewTargetEnum.GIFT_FACTOR
                || mViewModel.getTarget() == WebViewTargetEnum.SUBSCRIPTION)
                && webView != null && super.getShouldReloadPage();
    }

    @Override
    public void loadUrl() {
        mViewModel.loadPage(okWebView);
    }

    private boolean manageUri(String url) {
        // This fragment receives the handler's callbacks, such as isNavigateProfilePage.
        PaymentWebViewUri paymentWebViewUri = new PaymentWebViewUri(mContext, url, this);
        return paymentWebViewUri.manageUri();
    }

    @Override
    public void isNavigateProfilePage() {
        gotoProfile = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Both the header back text and the ard_friend_iv view act as back. The activity is closed
        // only when handleBack did not consume the press.
        if (v.getId() == R.id.ard_confirm_return_btn || v.getId() == R.id.ard_friend_iv)
            if (!handleBack()) finishPage();
    }

    // Entry points used by WebViewObserver and WebViewFlagObserver.
    public static void onFirstTimeChanged(WebViewFragment fragment, Boolean firstActivation) {
        fragment.setFirstActivation(firstActivation);
    }

    public static void forwardInternetError(WebViewFragment fragment, boolean noInternet) {
        fragment.showInternetError(noInternet);
    }

    public static void forwardShowConfirmDialog(WebViewFragment fragment, WebViewConfirmDialogEnum dialogType) {
        fragment.handleShowConfirmDialog(dialogType);
    }

    public static void forwardProgressView(WebViewFragment fragment, Boolean isVisible) {
        fragment.handleProgressView(isVisible);
    }

    private void setFirstActivation(Boolean firstActivation) {
        isFirstActivationTime = firstActivation;
    }

    private void observeShowConfirmDialog() {
        mViewModel.getShowConfirmDialog().observe(this, this::handleShowConfirmDialog);
    }

    /**
     * The title is always the fixed payment dialog description and the message comes from the
     * enum. Confirming reloads the page through onConfirmDialogOk.
     */
    private void handleShowConfirmDialog(WebViewConfirmDialogEnum dialogType) {
        showConfirmDialog(mContext.getString(R.string.texPaymentDialogDescription), dialogType.getMessage());
    }

    private void observeActivationStatus() {
        mViewModel.getIsFirstTime().observe(this, this::setFirstActivation);
    }

    private void observeOpenWebView() {
        mViewModel.openWeb().observe(this, this::handleOpenWebView);
    }

    /**
     * Hides the header bar before loading, matching the WebView-mode layout set in setupView.
     */
    private void handleOpenWebView(String url) {
        currView.findViewById(R.id.activity_info_web_view_rl).setVisibility(View.GONE);
        loadWebView(url);
    }

    private void observeOpenBrowser() {
        mViewModel.openBrowser().observe(this, url -> {
            openInBrowser(url);
        });
    }

    private void observeShowManageActiveDeviceScreen() {
        mViewModel.showManageActiveDeviceScreen().observe(this, this::openManageActiveDeviceScreen);
    }

    /**
     * Only true navigates. The view model's stream starts at false, so registering the observer
     * does not open the screen.
     */
    private void openManageActiveDeviceScreen(boolean show) {
        if (show) {
            Fragment fragment = ManageActiveDevicesFragment.Companion.newInstance();
            navigateToFragment(fragment);
        }
    }

    /**
     * Navigation happens only when the host activity implements FragmentSwitchListener; otherwise
     * the request has no effect.
     */
    private void navigateToFragment(Fragment fragment) {
        if (requireActivity() instanceof FragmentSwitchListener) {
            ((FragmentSwitchListener) requireActivity()).onSwitch(fragment, true, "", false);
        }
    }

    private void observeProgressView() {
        mViewModel.showProgressBar().observe(this, this::handleProgressView);
    }

    /**
     * Only registered in WebView mode, so in browser mode progress updates are ignored.
     */
    private void handleProgressView(Boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * While subscribed, every StringPair posted on the global bus reaches handleFinishMessage.
     */
    private void observeFinishWebView() {
        finishDisposable = EventBus.getInstance().subscribe(this::handleFinishMessage);
    }

    private void handleFinishMessage(StringPair stringPair) throws Exception {
        if (FINISH_PAGE_WEB_VIEW.equalsIgnoreCase(stringPair.second)) {
            finishPage();
        }
    }

    /**
     * Disposing here keeps the singleton bus from calling back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeObserver();
    }

    /**
     * Reuses the injected InfoDialog builder and overwrites its fields on every call, so no
     * settings carry over between uses; no close button is shown.
     */
    private void showConfirmDialog(String title, String message) {
        DialogFactory.DialogBuilder builder = infoDialog.builder;
        builder.title = title;
        builder.message = message;
        builder.showCloseButton = false;
        builder.callback = (Runnable) this::onConfirmDialogOk;
        builder.show();
    }

    /**
     * After onAfterActivateUser the view model already holds the new URL, so this loadPage opens
     * that page instead of requesting a link again.
     */
    private void onConfirmDialogOk() {
        mViewModel.loadPage(okWebView);
    }

    /**
     * Error variant with a close button. OK retries through loadPage, which requests a new link
     * while the stored URL is still empty.
     */
    private void showConfirmDialog(String message) {
        DialogFactory.DialogBuilder builder = errorDialog.builder;
        builder.title = getResources().getString(R.string.textViewBuyDefault);
        builder.message = message;
        builder.showCloseButton = true;
        builder.callback = (Runnable) this::onConfirmDialogOk;
        builder.show();
    }

    private void onRetryClick(View v) {
        mViewModel.loadPage(okWebView);
    }

    /**
     * gotoProfile is set before navigating, so later back presses on a FACTOR page no longer
     * redirect, unless first activation is still on.
     */
    private void showProfilePage() {
        gotoProfile = true;
        Fragment fragment = PersonalInfoFragment.Companion.newInstance(true);
        navigateToFragment(fragment);
    }

    public void observeInternetStatus() {
        mViewModel.getNoInternet().observe(this, this::showInternetError);
    }

    /**
     * Only true acts: it reveals the header with its back button and wires the retry button. False
     * leaves the header as it was.
     */
    private void showInternetError(boolean noInternet) {
        if (noInternet) {
            manageHeader();
            Button retryBtn = currView.findViewById(R.id.layout_no_internet_btn);
            retryBtn.setOnClickListener(this::onRetryClick);
        }
    }

    private void manageHeader() {
        currView.findViewById(R.id.activity_info_web_view_rl).setVisibility(View.VISIBLE);
        setPageTitle(getHeaderTitle());
        TextView backBtn = currView.findViewById(R.id.ard_confirm_return_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
    }

    /**
     * The view model is scoped to this fragment and filled from the arguments before setupView
     * calls loadPage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(WebViewViewModel.class);
        Bundle bundle = getArguments();
        mViewModel.manageBundle(bundle);
    }

    @Override
    public void finish() {
        finishPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReloadWebView()) {
            webView.reload();
        }
        // Once the market app is installed after a market link was followed, the stored URL is
        // cleared, so loadPage sees an empty URL and asks the server for a fresh link rather than
        // reopening the old page.
        if (checkMarketInstallOnResume && GlobalFunction.getInstance().isMarketInstalled(mContext)) {
            checkMarketInstallOnResume = false;
            mViewModel.setWebViewUrl("");
            mViewModel.loadPage(okWebView);
        }
        // Set after the reload check, so every later resume may reload.
        super.setShouldReloadPage(true);
    }
}
