/*
 * Shows the support FAQ site in a WebView, with a retry panel when the device is offline or the
 * page fails to load. onCreateView inflates the layout, wires its views and either loads the page
 * or shows the error panel. If any of that throws, it falls back to a layout whose button opens
 * the same link through AppLinkHandler. The URL depends on the type argument and carries the
 * device brand, Android release and version type as query parameters. Touches on the page are
 * reported to an optional ScrollListener.
 */
package com.prilavel.support.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.download4.AppLinkHandler;
import app.config4.NetworkUtil;
import network.api.ServerType;
import device.DeviceUtils;
public class QuestionsFragment extends Fragment implements View.OnClickListener {

    public static final String TYPE = "type";
    public static final String GIFT_FAIL = "gift_fail";
    private static final String QUESTION_URL = "https://faq.support.example?";
    private static final String QUESTION_URL_MOCK = "https://mock.support.example/faqs?";
    private static final String PAY_GIFT_FAIL_URL = "https://faq.support.example/category/13?";
    public static final String ANDROID_VERSION_KEY = "a";
    public static final String BRAND_KEY = "b";
    public static final String VERSION_TYPE = "vt";
    protected Context mContext;
    protected boolean isActive = false;
    protected View currView;
    private String type;
    private View internetErrView;
    private WebView webView;
    private View progressBar;
    private ScrollListener scrollListener;

    /**
     * Used on first view creation and by the retry button, so a retry that finds a network hides
     * the error panel before loading.
     */
    private void checkConnectivityAndLoadView() {
        if (checkInternet()) {
            internetErrView.setVisibility(View.GONE);
            loadWebView();
        } else
            handleInternetError();
    }

    private boolean checkInternet() {
        return NetworkUtil.isNetworkAvailable(mContext);
    }

    /**
     * Example: type "GIFT_FAIL" (compared ignoring case), brand X, release 13 and version type 2
     * give PAY_GIFT_FAIL_URL followed by "b=X&a=13&vt=2". The values are appended as they are.
     */
    private String getLink() {
        String brand = android.os.Build.BRAND;
        String release = android.os.Build.VERSION.RELEASE;
        String versionType = String.valueOf(DeviceUtils.getVersionType());
        String link;
        // The mock base is used only when MOCK_SERVER's type string equals "main"; otherwise the
        // live FAQ base is used.
        if ("main".equals(ServerType.MOCK_SERVER.getType()))
            link = QUESTION_URL_MOCK;
        else
            link = QUESTION_URL;
        // A gift-fail type overrides whichever base was picked above. A null or empty type keeps
        // that base.
        if (type != null && !type.isEmpty())
            if (type.equalsIgnoreCase(GIFT_FAIL))
                link = PAY_GIFT_FAIL_URL;
        link += BRAND_KEY + "=" + brand + "&" + ANDROID_VERSION_KEY + "=" + release + "&" + VERSION_TYPE + "=" + versionType;
        return link;
    }

    /**
     * Hides both the page and the spinner, so only the error panel is visible.
     */
    private void handleInternetError() {
        internetErrView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The spinner stays up until QuestionsWebViewClient.onPageFinished hides it.
     */
    private void loadWebView() {
        progressBar.setVisibility(View.VISIBLE);
        // Passing true also clears disk-cached files, so each load fetches the page again.
        webView.clearCache(true);
        webView.setWebViewClient(new QuestionsWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.loadUrl(getLink());
    }

    public static Fragment newInstance() {
        return new QuestionsFragment();
    }

    /**
     * Rebuilds the same link as loadWebView and hands it to AppLinkHandler instead of the WebView.
     */
    private void openInBrowser() {
        AppLinkHandler appLink = new AppLinkHandler(mContext);
        String url = getLink();
        appLink.handleUrl(mContext, url);
    }

    private void setUpForCustomChrome() {
        // Only present in the fallback layout that onCreateView inflates after an exception.
        Button retryBtn = currView.findViewById(R.id.btn_retry2);
        retryBtn.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupView() {

        internetErrView = currView.findViewById(R.id.internet_disconnect_support);
        webView = currView.findViewById(R.id.web_support);
        progressBar = currView.findViewById(R.id.progress_bar);
        Button retry = currView.findViewById(R.id.retry_support);
        retry.setOnClickListener(this);

        // Down and move events ask the host to block swiping, and up releases it.
        webView.setOnTouchListener((v, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:

                    if (scrollListener != null)
                        scrollListener.onScrollChanged(true);
                    break;

                case MotionEvent.ACTION_UP:
                    if (scrollListener != null)
                        scrollListener.onScrollChanged(false);
                    break;
            }
            // Returning false leaves the event unconsumed, so the WebView still scrolls and clicks
            // normally.
            return false;
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id: retry_support re-checks the connection and reloads, while
        // btn_retry2 comes from the fallback layout and opens the link outside the app.
        switch (v.getId()) {
            case R.id.retry_support:
                checkConnectivityAndLoadView();
                break;

            case R.id.btn_retry2:
                openInBrowser();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type stays null when there are no arguments or no "type" key, and getLink then uses the
        // default base.
        if (getArguments() != null)
            type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while inflating or wiring the normal layout switches to the fallback
        // layout, so a view is always returned.
        try {
            currView = inflater.inflate(R.layout.fragment_question, container, false);
            setupView();
            checkConnectivityAndLoadView();
        } catch (Exception e) {
            e.printStackTrace();
            currView = inflater.inflate(R.layout.item_custom_chrome, container, false);
            setUpForCustomChrome();
        }
        return currView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    /**
     * The listener is kept in a field, not in the bundle, so an instance rebuilt through the
     * no-argument constructor has no listener, and touches go unreported.
     */
    public static Fragment newInstance(String type, ScrollListener scrollListener) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        QuestionsFragment fragment = new QuestionsFragment();
        fragment.scrollListener = scrollListener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives true while a finger is down or moving on the page, and false when it lifts.
     */
    public interface ScrollListener {
        void onScrollChanged(boolean block);
    }

    /**
     * Tracks page load state to drive the spinner, the web view's visibility and the error panel.
     */
    public final class QuestionsWebViewClient extends WebViewClient {

        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // Re-posts the form data at once, without asking the user.
            resend.sendToTarget();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the loading state started in loadWebView.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Makes the page visible again in case an earlier error had hidden it.
            webView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error shows the same panel as having no network, so the retry button can
            // reload the page.
            handleInternetError();
        }
    }
}
