/*
 * Shows a fixed favorites page in a WebView with a header that has only a back button.
 * onCreateView checks connectivity and either loads the page or shows a retry group. If any
 * exception is thrown during that setup, it inflates a fallback layout whose button passes the URL
 * to AppLinkHandler. FavoriteWebViewClient sends each link to AppLinkHandler and toggles the
 * progress bar and error view, while handleWebViewBack lets a caller step back through WebView
 * history.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;


import app.config4.NetworkUtil;
import app.download4.AppLinkHandler;
import ui.showcase.ShowcaseClickListener;

public class FavoriteVideoFragment extends Fragment implements View.OnClickListener {

    /**
     * The only page this fragment loads; Retry and the fallback button both use it.
     */
    private static final String favoriteVideoUrl = "https://video.portal.example/favorite";

    private WebView webView;
    private View progressBar;
    private View internetErrView;


    protected Context mContext;
    protected View currView;
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isActive = false;

    @NonNull
    public static Fragment newInstance() {

        return new FavoriteVideoFragment();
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

            currView = inflater.inflate(R.layout.aparat_webview_fragment_favorite, container, false);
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

        internetErrView = currView.findViewById(R.id.internetErrGroupFavorite);
        webView = currView.findViewById(R.id.wvFavoriteVideo);
        progressBar = currView.findViewById(R.id.progressBarFavoriteVideo);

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
        builder.title = getString(R.string.F_HamlMarket_Favorite);
        builder.showBackButton = true;
        builder.backListener = () -> handleHeaderBack();

        builder.build();
    }

    private void handleHeaderBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * When connected, it hides the retry group and loads the page. When offline, it hides the
     * WebView and progress bar and shows the retry group, whose Retry button calls this method
     * again.
     */
    private void checkConnectivityAndLoadView() {
        if (checkInternet()) {
            internetErrView.setVisibility(View.GONE);
            loadWebView();
        } else
            handleInternetError();
    }

    private boolean checkInternet() {
        return NetworkUtil.isConnected(mContext);
    }

    private void handleInternetError() {
        internetErrView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void loadWebView() {

        progressBar.setVisibility(View.VISIBLE);

        FavoriteWebViewClient webViewClient = new FavoriteWebViewClient();
        // Clears the cache, including disk files, and installs a new client on every load; the
        // progress bar shows until onPageFinished hides it.
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(favoriteVideoUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                checkConnectivityAndLoadView();
                break;

            case R.id.btnSend:
                new AppLinkHandler(mContext).handleUrl(mContext, favoriteVideoUrl);
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    /**
     * Returns true and steps back one page when history has an earlier entry; returns false on an
     * empty history or when no WebView was set up.
     */
    public boolean handleWebViewBack() {

        if (webView == null)
            return false;

        boolean canGoBack = webView.canGoBack();

        if (webView.canGoBack())
            webView.goBack();


        return canGoBack;
    }

    public final class FavoriteWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A result of 1 from AppLinkHandler returns true, so the WebView does not load the
            // URL; any other result lets it load in place.
            LinkResult response = new AppLinkHandler(mContext).handleUrl(mContext, url);
            return response.result == 1;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Makes the WebView visible again after an earlier error hid it.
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
            // Any error reported here replaces the WebView with the retry group.
            handleInternetError();
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // Resubmits the form data without asking the user.
            resend.sendToTarget();
        }
    }
}
