/*
 * Shows a fixed video category page in a WebView, with a header whose action opens the favorites
 * page through the host's FragmentSwitchListener. onCreateView checks connectivity and either
 * loads the page or shows a retry group. If any exception is thrown during that setup, it inflates
 * a fallback layout whose button hands the same URL to AppLinkHandler instead.
 * CategoryWebViewClient routes every link through AppLinkHandler and drives the progress bar and
 * error view. isSwitchToFavoriteFragment links bookmark to handleWebViewBack: after a switch to
 * favorites, the next back call reloads the page rather than stepping back.
 */
package com.prilavel.aparat.ui.fragment;

import link.LinkResult;
import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;


import app.config4.FragmentSwitchListener;
import app.config4.NetworkUtil;
import app.download4.AppLinkHandler;
import ui.showcase.ShowcaseClickListener;

public class CategoryVideoFragment extends Fragment implements View.OnClickListener {

    /**
     * Start page for loadWebView, and the fallback URL when reloadWebView finds no earlier history
     * entry.
     */
    private static final String videoCategoryUrl = "https://video.portal.example/";

    private WebView webView;
    private View progressBar;
    private View internetErrView;

    protected Context mContext;
    protected View currView;
    protected boolean isActive = false;

    /**
     * Set by bookmark and cleared by handleWebViewBack after one reload.
     */
    private boolean isSwitchToFavoriteFragment;

    @NonNull
    public static Fragment newInstance() {

        return new CategoryVideoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
        isActive = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            currView = inflater.inflate(R.layout.aparat_webview_fragment, container, false);
            setupView();
            initHeader();
            checkConnectivityAndLoadView();

        } catch (Exception e) {
            currView = inflater.inflate(R.layout.general_chrome_custom_tab_error_layout, container, false);
            setupViewForChromeCustomTab();
            initHeader();
        }

        return currView;
    }

    private void setupView() {

        internetErrView = currView.findViewById(R.id.internetErrGroup);
        webView = currView.findViewById(R.id.wvCategoryVideo);
        progressBar = currView.findViewById(R.id.progressBarCategoryVideo);

        Button btnRetry = currView.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

    }

    private void setupViewForChromeCustomTab() {

        View group = currView.findViewById(R.id.group);
        group.setVisibility(View.VISIBLE);

        Button btnSend = currView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
    }

    private void initHeader() {

        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();

        builder.setView(currView);
        builder.title = getString(R.string.main_label_video);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.favorite);
        builder.actionDescription = getString(R.string.F_HamlMarket_Favorite);
        builder.actionListener = () -> bookmark();

        builder.backListener = () -> handleHeaderBack();

        builder.build();
    }

    private void handleHeaderBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void bookmark() {

        // The flag is set even when the host is not a FragmentSwitchListener and no switch
        // happens.
        isSwitchToFavoriteFragment = true;
        Fragment fragment = FavoriteVideoFragment.newInstance();

        if (mContext instanceof FragmentSwitchListener)
            ((FragmentSwitchListener) mContext).onSwitch(fragment, true, "", false);
    }

    private void checkConnectivityAndLoadView() {
        if (checkInternet()) {
            internetErrView.setVisibility(View.GONE);
            loadWebView(videoCategoryUrl);
        } else
            handleInternetError();
    }

    private boolean checkInternet() {
        return NetworkUtil.isConnected(mContext);
    }

    private void handleInternetError() {
        // Hides both the WebView and the progress bar; onPageStarted makes the WebView visible
        // again on the next load.
        internetErrView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void loadWebView(String url) {

        progressBar.setVisibility(View.VISIBLE);

        CategoryWebViewClient webViewClient = new CategoryWebViewClient();
        // Each load clears the cache, including disk files, and installs a new client; the
        // progress bar stays visible until onPageFinished hides it.
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                checkConnectivityAndLoadView();
                break;

            case R.id.btnSend:
                new AppLinkHandler(mContext).handleUrl(mContext, videoCategoryUrl);
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    /**
     * Returns whether history had an earlier page when called. Normally it steps back one page;
     * after bookmark it reloads instead, and the result still reports canGoBack although no back
     * step was taken.
     */
    public boolean handleWebViewBack() {

        if (webView == null)
            return false;

        boolean canGoBack = webView.canGoBack();

        if (!isSwitchToFavoriteFragment) {

            if (webView.canGoBack())
                webView.goBack();

        } else {
            reloadWebView();

            isSwitchToFavoriteFragment = false;
        }

        return canGoBack;
    }

    private void reloadWebView() {

        // Example: at history index 2 the URL of entry 2 is reloaded; at index 0 url stays empty
        // and the category page is loaded.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        String url = "";

        if (backForwardList.getCurrentIndex() > 0)
            url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();

        if (url.isEmpty())
            url = videoCategoryUrl;

        loadWebView(url);
    }

    public final class CategoryWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LinkResult response = new AppLinkHandler(mContext).handleUrl(mContext, url);
            return response.result == 1;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error reported here swaps the WebView for the retry group, and Retry runs
            // the connectivity check again.
            handleInternetError();
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // Sends the form data again without asking the user.
            resend.sendToTarget();
        }
    }
}
