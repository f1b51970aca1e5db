/*
 * Hosts a WebView inside a fragment: onCreateView builds the layout once, looks up its views, then
 * checks connectivity before calling the subclass's loadUrl, while loadWebView configures the
 * WebView and starts the page. If building the WebView layout throws, it switches to a browser
 * layout with a title bar and browser icon and sets okWebView to false, which the title and
 * back-icon methods check. PageEventClient events drive the loading indicator and offline screen
 * and send links to AppLinkHandler. FileChooserChromeClient launches a picker whose result returns
 * through onActivityResult to the stored WebView callback.
 */
package com.prilavel.core;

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
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilavel.MyApplication;
import com.prilavel.hablolmatin.R;

import app.download4.AppLinkHandler;
import app.config4.NetworkUtil;

public abstract class BaseWebView extends Fragment implements View.OnClickListener {

    protected WebView webView;
    /**
     * Built once and kept, so onCreateView returns the same view when the fragment's view is
     * recreated.
     */
    protected View currView;
    protected String url = "";
    protected boolean isActive = false;
    /**
     * Set to false when onCreateView falls back to the browser layout; title and back-icon changes
     * apply only then.
     */
    protected boolean okWebView = true;
    protected Context mContext;
    /**
     * Request code for the picker launched by FileChooserChromeClient; onActivityResult routes
     * results with this code to handleRequestSelectFile.
     */
    private final  int REQUEST_SELECT_FILE = 100;
    /**
     * Single-Uri callback, answered when a result arrives with request code 1.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    private ValueCallback<Uri[]> uploadMessage = null;
    private View internetErrView;
    protected View progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cleared when a file chooser opens; exposed through getShouldReloadPage for subclasses.
     */
    private Boolean shouldReloadPage = true;

    public BaseWebView() {
    }

    public abstract int getLayoutId();

    public abstract int getLayoutIdBrowser();

    public abstract ViewBinding getBindView();

    public abstract void setupView();

    public abstract void loadUrl();

    /**
     * Subclasses that override this replace the refresh stop unless they call super; hideLoading
     * has already stopped it by the time this runs.
     */
    public void onWebPageFinished() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onWebPageStarted() {}

    private void enableCookie() {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Any request code other than 100 or 1 reaching this fragment shows a try-again toast.
     */
    private void handleFileChooserActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_FILE) {
            handleRequestSelectFile(resultCode, data);
        } else if (requestCode == 1) {
            handleFileChooserResultCode(resultCode, data);
        } else {
            Toast.makeText(requireContext(), R.string.try_again, Toast.LENGTH_LONG).show();
        }
    }

    private void handleFileChooserResultCode(int resultCode, Intent data) {
        // Each callback is answered at most once, then cleared, so a late or repeated result is
        // ignored.
        if (mUploadMessage == null) return;

        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;

        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    private void handleRequestSelectFile(int resultCode, Intent data) {
        if (uploadMessage == null)
            return;
        // parseResult turns the result code and intent into a Uri array, or null when the picker
        // was cancelled.
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        uploadMessage = null;
    }

    private void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh starts disabled, so showLoading uses the progress bar; a pull, once
        // enabled, calls reload.
        swipeRefreshLayout = currView.findViewById(R.id.data_list);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }


    private void setupTryAgainButton() {
        Button tryBtn = currView.findViewById(R.id.try_again);
        tryBtn.setOnClickListener(this);
    }

    /**
     * The swipe layout's spinner is used only while pull-to-refresh is enabled; otherwise the
     * standalone progress bar is shown and the spinner is forced off.
     */
    private void showLoading() {
        if (swipeRefreshLayout.isEnabled()) {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void back() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    public void checkConnectivityAndLoadView() {
        // When online, the offline view is hidden before the subclass loads its page; when
        // offline, nothing is loaded.
        if (checkInternet()) {
            internetErrView.setVisibility(View.GONE);
            loadUrl();
        } else {
            handleInternetError();
        }
    }

    public boolean checkInternet() {
        return NetworkUtil.isNetworkAvailable(mContext);
    }

    public boolean getShouldReloadPage() {
        return shouldReloadPage;
    }

    public void handleInternetError() {
        if (internetErrView != null)
            internetErrView.setVisibility(View.VISIBLE);
        if (currView != null) {
            View failLayout = currView.findViewById(R.id.failed_layout);
            if (failLayout != null) failLayout.setVisibility(View.VISIBLE);
        }
        // The swipe layout stays hidden until PageEventClient.onPageStarted shows it again.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Returns true only when the WebView had history and one step back was taken; returns false
     * when there is no WebView, so the caller can handle back itself.
     */
    public boolean handleWebViewBack() {
        boolean isWebViewCanGoBack = false;
        if (webView != null) {
            isWebViewCanGoBack = webView.canGoBack();
            if (webView.canGoBack())
                webView.goBack();
        }
        return isWebViewCanGoBack;
    }

    public void hideBackIcon() {
        // Applies only in the browser-layout fallback; there the back icon is hidden and end
        // padding is added to the title in its place.
        if (!okWebView) {
            TextView backArrow = currView.findViewById(R.id.back_icon);
            backArrow.setVisibility(View.GONE);

            TextView title = currView.findViewById(R.id.tab_title);
            title.setPadding(0, 0,
                    MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.page_title_padding), 0);

        }
    }

    /**
     * Runs showLoading before loading, so the first load shows the progress bar because
     * pull-to-refresh starts disabled. The cache is cleared and new clients are installed on every
     * call.
     */
    public void loadWebView(String url) {

        this.url = url;

        PageEventClient mWebViewClient = new PageEventClient();
        FileChooserChromeClient mWebChromeClient = new FileChooserChromeClient();

        showLoading();
        enableCookie();
        // Passing true also removes cached files from disk, not just memory.
        webView.clearCache(true);
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        // File URLs may not read other file URLs or any other origin, although file access itself
        // is allowed.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleFileChooserActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        // mContext and isActive are set before super.onAttach, so they are ready for any code that
        // runs during attachment; isActive turns false again in onDetach.
        mContext = context;
        isActive = true;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // The back icon also registers this listener in the fallback layout, but only the
        // try-again and browser-icon ids are acted on here.
        if (v.getId() == R.id.try_again) {
            checkConnectivityAndLoadView();
        } else if (v.getId() == R.id.browser_icon)
            loadUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view; later calls reuse currView without setting it up or
        // loading again.
        if (currView == null) {
            try {
                ViewBinding bindView = getBindView();
                if (bindView != null) {
                    currView = bindView.getRoot();
                } else {
                    currView = inflater.inflate(getLayoutId(), container, false);
                }
                setupDefaultView();
                checkConnectivityAndLoadView();
            } catch (Exception e) {
                e.printStackTrace();
                ViewBinding bindView = getBindView();
                if (bindView != null) {
                    currView = bindView.getRoot();
                } else {
                    currView = inflater.inflate(getLayoutIdBrowser(), container, false);
                }
                setupViewForChromeCustomTab();
                okWebView = false;
            }
            // Called on both paths, so subclasses must work whether okWebView is true or false.
            setupView();
        }

        return currView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this fragment's observers on the view-lifecycle-owner LiveData, so they do not
        // pile up when the view is recreated.
        getViewLifecycleOwnerLiveData().removeObservers(this);
    }

    @Override
    public void onDetach() {
        isActive = false;
        super.onDetach();
    }

    public void openInBrowser(String url) {
        new AppLinkHandler(mContext).handleUrl(mContext, url);
    }

    public void reload() {
        checkConnectivityAndLoadView();
    }

    public void setShouldReloadPage(boolean shouldReloadPage) {
        this.shouldReloadPage = shouldReloadPage;
    }

    public void setTitleInChromeMode(String title) {
        if (!okWebView) {
            TextView titleTextView = currView.findViewById(R.id.tab_title);
            titleTextView.setText(title);
        }
    }

    public void setupDefaultView() {
        setupSwipeRefresh();
        internetErrView = currView.findViewById(R.id.no_internet);
        webView = currView.findViewById(R.id.web_view);
        progressBar = currView.findViewById(R.id.progress_bar);
        setupTryAgainButton();
    }

    public void setupViewForChromeCustomTab() {
        View titleBar = currView.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        setTitleInChromeMode("");
        Button browerIcon = currView.findViewById(R.id.browser_icon);
        browerIcon.setOnClickListener(this);
        TextView backIcon = currView.findViewById(R.id.back_icon);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
    }

    public boolean shouldOverrideUrlLoading(String url) {

        // The WebView skips the URL only when the handler's result equals 1; for any other result
        // it loads the URL itself.
        return new AppLinkHandler(mContext).handleUrl(mContext, url).result == 1;
    }

    public final class PageEventClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView v, int errorCode, String description, String u) {
            super.onReceivedError(v, errorCode, description, u);
            handleInternetError();
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // Form data is never resubmitted, so a posted payment is not sent twice.
            dontResend.sendToTarget();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return BaseWebView.this.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The indicator is hidden before the subclass hook runs.
            hideLoading();
            onWebPageFinished();
        }

        @Override
        public void onPageStarted(WebView view, String u, Bitmap favicon) {
            // Undoes the hiding done by handleInternetError, so a retried page becomes visible
            // again.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            super.onPageStarted(view, u, favicon);
            onWebPageStarted();
        }
    }

    public final class FileChooserChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            shouldReloadPage = false;
            // The pending callback is answered with null so its request ends before the new
            // callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            try {

                startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE);

            } catch (ActivityNotFoundException e) {

                // resetting because of ActivityNotFoundException
                uploadMessage = null;
                Toast.makeText(requireContext(), R.string.error_file_upload, Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        }
    }
}
