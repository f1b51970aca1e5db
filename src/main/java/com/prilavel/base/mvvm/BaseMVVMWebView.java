/*
 * Hosts a web page in a fragment, with a pull-to-refresh wrapper, a progress indicator, an offline
 * error panel and a fallback browser-style layout. onCreateView builds the view once and binds the
 * views in setupDefaultView. It then calls checkConnectivityAndLoadView, which either hides the
 * error panel and calls the subclass's loadUrl or shows the error panel. If any step of that setup
 * throws, the browser layout is used instead and okWebView becomes false, which turns on the title
 * and back-icon helpers. The two inner clients feed WebView events back into the fragment, and
 * file-chooser callbacks are parked until onActivityResult completes them.
 */
package com.prilavel.base.mvvm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilavel.MyApplication;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseFragment;

import links.ExternalLinkHandler;
import network.NetworkChecker;

/**
 * V is the view model type that getViewModel supplies once in onCreate.
 */
public abstract class BaseMVVMWebView<V extends BaseViewModel> extends BaseFragment implements View.OnClickListener {

    protected WebView webView;
    protected View progressBar;
    protected V mViewModel;
    private View internetErrView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays true unless onCreateView falls back to the browser layout; setTitleInChromeMode and
     * hideBackIcon act only when it is false.
     */
    protected boolean okWebView = true;
    /**
     * Last address passed to loadWebView, empty until the first load.
     */
    protected String url = "";

    private ValueCallback<Uri> mUploadMessage = null;
    /**
     * Pending callback from onShowFileChooser; it must be answered once and then cleared so the
     * page can open another chooser.
     */
    private ValueCallback<Uri[]> uploadMessage = null;
    /**
     * The two request codes route onActivityResult to the matching handler, and any other code
     * shows an error toast.
     */
    private final int REQUEST_SELECT_FILE = 100;
    private final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Set to false when a file chooser is opened; otherwise it changes only through
     * setShouldReloadPage.
     */
    private Boolean shouldReloadPage = true;

    public BaseMVVMWebView() {

    }

    public abstract ViewBinding getBindView();

    public abstract void loadUrl();

    public abstract int getLayoutId();

    public abstract int getLayoutIdBrowser();

    public abstract void setupView();

    // -------------------------- Open web View methods ----------------------------------

    private void enableCookie() {
        // Third-party cookies are set per WebView, so this needs webView already bound by
        // setupDefaultView.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    // -------------------------- Helper methods  ----------------------------------

    public void onWebPageStarted() {
    }

    public void onWebPageFinished() {
        // Runs right after hideLoading in PageWebViewClient.onPageFinished, so an override that
        // skips this still has the spinner stopped.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = currView.findViewById(R.id.swipeRefreshLayoutLoanDigit);
        // Starts disabled, so showLoading uses the progress bar unless a subclass enables
        // pull-to-refresh; a pull calls reload, which rechecks connectivity first.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * Try Again Button
     */
    private void setupTryAgainButton() {
        Button btnTryAgain = currView.findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(this);
    }


    private void showLoading() {

        // With pull-to-refresh enabled the swipe spinner replaces the progress bar; otherwise the
        // bar shows and the spinner is forced off, so only one indicator is ever visible.
        if (swipeRefreshLayout.isEnabled()) {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void hideLoading() {

        // Null checks let this run from handleInternetError even when setupDefaultView did not
        // bind these views.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }


    }

    public void reload() {
        checkConnectivityAndLoadView();
    }

    public boolean getShouldReloadPage() {
        return shouldReloadPage;
    }

    public void setShouldReloadPage(boolean shouldReloadPage) {
        this.shouldReloadPage = shouldReloadPage;
    }

    public void back() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Returns whether the WebView had history, stepping back one page when it did, so a caller can
     * fall back to its own back handling only on false.
     */
    public boolean handleWebViewBack() {
        boolean webViewHistory = false;
        if (webView != null) {
            webViewHistory = webView.canGoBack();
            if (webView.canGoBack())
                webView.goBack();
        }
        return webViewHistory;

    }

    // ---------------------------- Connectivity Methods -------------------------------

    public boolean checkInternet() {
        return NetworkChecker.isConnected(mContext);
    }

    /**
     * Shows the error panel and the bar and hides the swipe layout, checking each view for null;
     * PageWebViewClient.onPageStarted makes the swipe layout visible again on the next load.
     */
    public void handleInternetError() {

        if (internetErrView != null)
            internetErrView.setVisibility(View.VISIBLE);

        if (currView != null) {

            View chrome = currView.findViewById(R.id.bar);

            if (chrome != null)
                chrome.setVisibility(View.VISIBLE);
        }

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setVisibility(View.GONE);

        hideLoading();
    }

    public void checkConnectivityAndLoadView() {

        if (checkInternet()) {

            // Relies on setupDefaultView having bound internetErrView.
            internetErrView.setVisibility(View.GONE);
            loadUrl();
        } else
            handleInternetError();
    }

    // ------------------------------  Fragment life Cycle ---------------------------------

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // A non-null currView means the view was built before, so it is returned as is, with no
        // new setup or page load.
        if (currView == null) {

            try {
                // A supplied binding takes precedence over inflating by layout id, in both the
                // main path and the fallback.
                if (getBindView() != null) {
                    setLayoutView(getBindView(), getLayoutId(), "");
                } else
                    setLayoutView(getLayoutId(), inflater, container, "");

                setupDefaultView();
                checkConnectivityAndLoadView();

            } catch (Exception e) {

                // Any exception in the setup above, including one thrown from loadUrl, lands here
                // and swaps in the browser layout.
                e.printStackTrace();
                if (getBindView() != null) {
                    setLayoutView(getBindView(), getLayoutIdBrowser(), "");
                } else
                    setLayoutView(getLayoutIdBrowser(), inflater, container, "");

                setupViewForChromeCustomTab();
                // Set after setupViewForChromeCustomTab, so that method's setTitleInChromeMode("")
                // call still sees true and leaves the title untouched.
                okWebView = false;
            }

            // Runs for whichever layout ended up in use.
            setupView();
        }


        return currView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewLifecycleOwnerLiveData().removeObservers(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        // The chrome_back view also uses this listener and goes back.
        if (v.getId() == R.id.btnTryAgain) {
            // Try-again rechecks connectivity, while chrome_reload calls loadUrl directly without
            // a check.
            checkConnectivityAndLoadView();
        } else if (v.getId() == R.id.chrome_reload)
            loadUrl();
        else if (v.getId() == R.id.chrome_back)
            back();
    }


    // ------------------------- View Methods --------------------------------------------

    public void setupDefaultView() {

        // Must run before any loading call, because showLoading, enableCookie and
        // checkConnectivityAndLoadView use the views bound here.
        setupSwipeRefresh();
        internetErrView = currView.findViewById(R.id.internetErrLayout);
        webView = currView.findViewById(R.id.webviewGetLoan);
        progressBar = currView.findViewById(R.id.pb_webview);
        setupTryAgainButton();
    }

    public void setupViewForChromeCustomTab() {

        currView.findViewById(R.id.custom_chrome_layout).setVisibility(View.VISIBLE);
        setTitleInChromeMode("");

        Button btnReload = currView.findViewById(R.id.chrome_reload);
        btnReload.setOnClickListener(this);

        TextView btnChromeBack = currView.findViewById(R.id.chrome_back);
        btnChromeBack.setVisibility(View.VISIBLE);
        btnChromeBack.setOnClickListener(this);
    }

    public void setTitleInChromeMode(String title) {

        if (!okWebView) {

            TextView txtTitleChromeCustomTab = currView.findViewById(R.id.txtTitleChromeCustomTab);
            txtTitleChromeCustomTab.setText(title);
        }
    }

    public void hideBackIcon() {
        if (!okWebView) {
            TextView btnChromeBack = currView.findViewById(R.id.chrome_back);
            btnChromeBack.setVisibility(View.GONE);
            TextView txtTitleChromeCustomTab = currView.findViewById(R.id.txtTitleChromeCustomTab);
            // The right padding of dp90 keeps the title clear of the area once used by the hidden
            // back icon.
            txtTitleChromeCustomTab.setPadding(
                    0, 0,
                    MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp90)
                    , 0
            );
        }
    }

    // -------------------------------------------------------------------------------------

    public abstract V getViewModel();

    public boolean shouldOverrideUrlLoading(String currentUrl) {
        ExternalLinkHandler.UrlModel urlModel;
        ExternalLinkHandler handler = new ExternalLinkHandler(mContext);
        urlModel = handler.handleUrl(mContext, currentUrl);

        // Action 1 makes the WebView skip loading the URL; any other action lets the page load in
        // place.
        if (urlModel.action == 1)
            return true;

        return false;
    }

    public void openInBrowser(String url) {
        ExternalLinkHandler externalLinkHandler = new ExternalLinkHandler(mContext);
        // The handler's result is ignored here, so the handler alone decides what happens to the
        // link.
        externalLinkHandler.handleUrl(mContext, url);
    }

    public void loadWebView(String url) {

        this.url = url;

        // A new pair of clients is attached on every call, each bound to this fragment instance.
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        FileChooserChromeClient chromeClient = new FileChooserChromeClient();


        showLoading();
        enableCookie();

        // Clearing the cache, including disk files, makes each load fetch the page again.
        webView.clearCache(true);
        webView.setWebViewClient(pageWebViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        // File URLs are blocked while JavaScript and DOM storage stay on.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaching this fragment is routed to the file-chooser handling after the
        // default handling.
        handleFileChooserActivityResult(requestCode, resultCode, data);
    }


    private void handleFileChooserActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_SELECT_FILE)
            handleRequestSelectFile(resultCode, data);
        else if (requestCode == FILE_CHOOSER_RESULT_CODE)
            handleFileChooserResultCode(resultCode, data);
        else
            Toast.makeText(requireContext(), R.string.fileChooseError, Toast.LENGTH_LONG)
                    .show();
    }




    // ----------------------------------------------------------------------------------------------

    private void handleFileChooserResultCode(int resultCode, Intent data) {

        if (mUploadMessage == null)
            return;

        Uri uriResult = null;

        // A cancelled or empty result passes null, which tells the page that no file was chosen.
        if (resultCode == Activity.RESULT_OK && data != null)
            uriResult = data.getData();

        mUploadMessage.onReceiveValue(uriResult);
        // Cleared after use so a later result cannot deliver to the same callback twice.
        mUploadMessage = null;
    }

    // ----------------------------------------------------------------------------------------------

    private void handleRequestSelectFile(int resultCode, Intent data) {

        if (uploadMessage == null)
            return;

        // parseResult returns null on cancellation, so the page also hears about a cancelled pick.
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        uploadMessage = null;
    }

    // ----------------------------------- classes ----------------------


    public final class FileChooserChromeClient extends WebChromeClient {

        @Override
        public final boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams
        ) {
            // Opening a chooser leaves the fragment, so this flag lets code read through
            // getShouldReloadPage that the next return comes from a picker.
            shouldReloadPage = false;
            boolean returnVal = true;

            // An earlier unanswered request is completed with null first, because the WebView
            // waits on every callback it hands out.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            try {
                startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(requireContext(), R.string.fileChooseNotSupport, Toast.LENGTH_LONG)
                        .show();
                // Returning false tells the WebView no chooser was shown, so it will not wait for
                // the cleared callback.
                returnVal = false;
            }
            return returnVal;
        }

    }

    public final class PageWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            onWebPageFinished();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Undoes the hiding done by handleInternetError, so a retry that starts a load shows
            // the page area again.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
            onWebPageStarted();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {

            return BaseMVVMWebView.this.shouldOverrideUrlLoading(url);
        }

        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {

            System.out.println("------------------------ ");
            // Resends the form data at once without asking the user.
            resend.sendToTarget();

        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Any load error reported here shows the same offline panel as a missing connection.
            handleInternetError();
        }
    }


}
