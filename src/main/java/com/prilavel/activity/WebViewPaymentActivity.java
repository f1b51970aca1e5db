/*
 * Shows a payment page in a WebView. onCreate reads the address from the intent's "url" extra,
 * loads it, copies it into an address field and wires a reload button. The inner WebClient routes
 * each navigation and shows the progress bar only while a page loads. The activity also subscribes
 * to the shared event bus and closes itself when an event named FINISH_PAYMENT_WEB_VIEW arrives.
 * That subscription is disposed in finishPage or onDestroy, whichever runs first; disposeObserver
 * skips a handle that is already disposed, so calling both does no harm.
 */
package com.prilavel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import disposables.Disposable;
import eventbus.EventBus;
import events.AnalyticsEvent;
import fonts.FontManager;

public class WebViewPaymentActivity extends BaseActivity implements View.OnClickListener {

    public static final String url_key = "url";
    /**
     * Event name that closes this screen; onFinishEvent compares it without regard to case.
     */
    public static final String FINISH_PAYMENT_WEB_VIEW = "finisPaymentWebView";
    public ProgressBar progressBar;
    /**
     * Event bus subscription made in onCreate, kept so it can be disposed when the screen closes.
     */
    private Disposable finishDisposable;
    private WebView webviewSample;
    private Animation scale;

    private void disposeObserver() {
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            finishDisposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutView(R.layout.web_view_payment_activity, "View_PaymentWebView");
        // The subscription is made first in onCreate, so finish events can arrive while the page
        // is still loading.
        initObserver();

        Bundle bundle = getIntent().getExtras();

        // The launching intent must carry extras; with none, getExtras returns null and this call
        // throws.
        String urlPayment = bundle.getString(url_key);
        webviewSample = findViewById(R.id.webview_sample);

        System.out.println(" urlPayment :" + urlPayment);
        TextView header = findViewById(R.id.title_actionBar);
        header.setTypeface(FontManager.getFont());
        header.setText(getString(R.string.select_payment_port));
        TextView activationCode = findViewById(R.id.activation_code);
        activationCode.setTypeface(FontManager.getFont());

        // The address field starts with the initial address, and WebClient then updates it on each
        // navigation that it lets through.
        setUrlInHeader(urlPayment);

        progressBar = findViewById(R.id.progress);
        LinearLayout reloadButton = findViewById(R.id.img_reload);
        reloadButton.setOnClickListener(this);
        scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_repeat);
        // onClick replays this same rotation animation on each tap.
        reloadButton.setAnimation(scale);

        // Without a WebViewClient, the WebView hands navigations to the system; setting WebClient
        // keeps the routing decisions in this class.
        webviewSample.setWebViewClient(new WebClient());

        WebSettings webSettings = webviewSample.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // File access through the WebView is switched off in all three forms, so pages cannot
        // reach local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);

        webviewSample.loadUrl(urlPayment);
        webviewSample.requestFocus(View.FOCUS_DOWN);

    }

    private void initObserver() {
        finishDisposable = EventBus.getInstance().subscribe(this::onFinishEvent);
    }

    private void onFinishEvent(AnalyticsEvent analyticsEvent) throws Exception {
        if (FINISH_PAYMENT_WEB_VIEW.equalsIgnoreCase(analyticsEvent.name)) {
            this.finishPage();
        }
    }

    public void finishPage() {
        disposeObserver();
        finish();
    }

    @Override
    protected void onDestroy() {
        disposeObserver();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Replays the rotation and reloads the current page, which fires onPageStarted and shows
        // the progress bar again.
        if (view.getId() == R.id.img_reload) {
            view.startAnimation(scale);
            webviewSample.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setUrlInHeader(String urlPayment) {
        EditText urlEditText = findViewById(R.id.url_edit_text);
        urlEditText.setText(urlPayment);
    }

    public final class WebClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView Mview, String url) {

            System.out.println(" url : " + url);

            // Non-web schemes are handed to another app
            if (!url.contains("http://") && !url.contains("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    System.out.println(" no app for url : " + url);
                }

                return true;
            } else {
                // Addresses containing "pec24" are left to the WebView by returning false. Other
                // web addresses are loaded explicitly and consumed with true. Either way they open
                // in this WebView and the header follows them.
                if (url.contains("pec24")) {
                    setUrlInHeader(url);
                    return false;
                } else {
                    Mview.loadUrl(url);
                    setUrlInHeader(url);
                    return true;
                }
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Hides the progress bar once loading ends; onPageStarted shows it again for the next
            // load.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load, so that page does not open.
            handler.cancel();
        }

        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {

            System.out.println("------------------------ ");
            // Sending dontResend answers the prompt with no, so reloading a page reached by a form
            // post does not submit the form again.
            dontResend.sendToTarget();
        }
    }

}
