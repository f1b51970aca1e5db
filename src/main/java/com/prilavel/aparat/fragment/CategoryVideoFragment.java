/*
 * Shows the video category page in a WebView. It checks connectivity first and swaps to an error
 * panel with a retry button when offline or when a page load fails. If building the WebView layout
 * throws, a fallback layout offers a button that hands the same URL to UrlHandler instead. The
 * header's bookmark button switches the activity to FavoriteVideoFragment and sets a flag, so the
 * next back press reloads the page instead of going back.
 */
package com.prilavel.aparat.fragment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prilavel.hablolmatin.R;
import com.prilavel.activity.MediaActivity;
import com.prilavel.base.BaseFragment;

import util.UrlHandler;

import network.NetworkUtils;

public class CategoryVideoFragment extends BaseFragment implements View.OnClickListener {

    private View progressBar;
    private WebView webView;
    private View internetErrView;
    /**
     * Set when the favorites fragment is opened. handleWebViewBack uses it once to reload, then
     * clears it.
     */
    private boolean isSwitchToFavoriteFragment;

    /**
     * Loaded first, and used as the fallback in reloadWebView and by the open-web-page button.
     */
    private final static String videoCategoryUrl = "http://media.example/";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception in this path, including one from the first load, switches to the fallback
        // layout that offers only the open-web-page button.
        try {
            setLayoutView(R.layout.fragment_media_video_category, inflater, container);
            setupView();
            initHeader();
            checkConnectivityAndLoadView();
        } catch (Exception e) {
            setLayoutView(R.layout.fragment_media_video_category_for_chrome_custom_tab, inflater, container);
            setupViewForChromeCustomTab();
            initHeader();
        }

        return currView;
    }

    /**
     * Runs on create and from the retry button. It hides the error panel before loading, so an
     * earlier failure view goes away.
     */
    private void checkConnectivityAndLoadView() {
        if (checkInternet()) {
            internetErrView.setVisibility(View.GONE);
            loadWebView(videoCategoryUrl);
        } else {
            handleInternetError();
        }
    }

    private boolean checkInternet() {
        return NetworkUtils.isConnected(mContext);
    }

    /**
     * Shared by the offline path and the WebViewClient's onReceivedError, so a failed load shows
     * the same retry panel.
     */
    private void handleInternetError() {
        internetErrView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void initHeader() {
        // Both the bookmark header and the back button are made visible and routed to onClick.
        int[] textViewIds = {R.id.txt_my_bookmark_header, R.id.iv_back};

        TextView header = currView.findViewById(R.id.txt_title_header);
        header.setText(R.string.tab_cartabel);

        for (int textId : textViewIds) {
            TextView btn = currView.findViewById(textId);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_my_bookmark_header:
                isSwitchToFavoriteFragment = true;

                Fragment fragment = FavoriteVideoFragment.newInstance();
                ((MediaActivity) mContext).switchFragment(fragment, true, null, false);
                break;
            case R.id.tv_try_again:
                checkConnectivityAndLoadView();
                break;
            case R.id.iv_back:
                ((FragmentActivity) mContext).onBackPressed();
                break;
            // Only present in the fallback layout. It opens the category URL through UrlHandler
            // instead of an embedded page.
            case R.id.btn_owp:
                new UrlHandler(mContext).handleUrl(videoCategoryUrl, mContext);
        }
    }

    private void setupView() {
        internetErrView = currView.findViewById(R.id.framelayout_ErrInternetConnection);
        webView = currView.findViewById(R.id.webViewmedia_video_category);
        progressBar = currView.findViewById(R.id.pbVideoCategory);

        Button btnTryAgain = currView.findViewById(R.id.tv_try_again);
        btnTryAgain.setOnClickListener(this);
    }

    private void setupViewForChromeCustomTab() {
        View llOpenWebPage = currView.findViewById(R.id.ll_open_web_page);
        llOpenWebPage.setVisibility(View.VISIBLE);
        Button btnOpenWebPage = currView.findViewById(R.id.btn_owp);
        btnOpenWebPage.setOnClickListener(this);
    }

    /**
     * Each load shows the progress bar, clears the cache including disk files and installs a new
     * CategoryWebViewClient. JavaScript and DOM storage are on, and file access from the page is
     * off.
     */
    private void loadWebView(String url) {
        progressBar.setVisibility(View.VISIBLE);
        webView.clearCache(true);
        webView.setWebViewClient(new CategoryWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);

        webView.loadUrl(url);
    }

    /**
     * Returns whether the WebView could go back at entry, measured before any navigation. Normally
     * it steps back one page. After a switch to favorites it reloads the current page instead and
     * clears the flag, but still returns the earlier value.
     */
    public boolean handleWebViewBack() {
        boolean canBack = webView.canGoBack();
        if (!isSwitchToFavoriteFragment) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else {
            reloadWebView();
            isSwitchToFavoriteFragment = false;
        }
        return canBack;
    }

    /**
     * Takes the URL at the current history index only when that index is above 0. For history
     * [category, detail] at index 1 it reloads detail; at index 0, or when the URL is empty, it
     * loads videoCategoryUrl.
     */
    private void reloadWebView() {
        String currentUrl = "";
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webBackForwardList.getCurrentIndex() > 0) {
            currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
        }
        if (currentUrl.isEmpty()) {
            currentUrl = videoCategoryUrl;
        }
        loadWebView(currentUrl);
    }

    public static Fragment newInstance() {
        return new CategoryVideoFragment();
    }

    /**
     * Routes navigation through UrlHandler and keeps the progress bar and error panel in step with
     * page events.
     */
    public final class CategoryWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String path) {
            // Returning true stops the WebView from loading the link itself. That happens only
            // when UrlHandler's resultCode is 1; otherwise the WebView navigates as usual.
            return new UrlHandler(mContext).handleUrl(path, mContext).resultCode == 1;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Makes the WebView visible on each page start, undoing the GONE that
            // handleInternetError sets.
            webView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handleInternetError();
        }

        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // Sending the resend message makes the WebView post the form data again without asking
            // the user.
            resend.sendToTarget();
        }
    }
}
