/*
 * Shows a payment page in a WebView. The page's URL arrives in the "url" extra and is mirrored
 * into a header text field. During onCreate it subscribes to EventBus and finishes when a pair
 * whose second value is "finisPaymentWebView" arrives; ConfirmPaymentMth sends that pair. The
 * WebView client shows the progress bar while a page loads and cancels pages with SSL errors. It
 * sends non-web schemes to other apps and decides which web URLs it loads itself. The subscription
 * is disposed both in finishPage and in onDestroy.
 */
package com.prilavel.payment.pay.ui.activity;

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

import app.event.bus.EventBus;
import app.model3.StringPair;
import app.font.FontLoader;

import io.reactivex.rxjava3.disposables.Disposable;

public class WebViewPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared case-insensitively against StringPair.second only; the first value is ignored.
     */
    public static final String FINISH_PAYMENT_WEB_VIEW = "finisPaymentWebView";
    public static final String url_key = "url";
    private WebView webviewSample;
    private Animation scale;
    /**
     * Held so it can be disposed; it is released in both finishPage and onDestroy.
     */
    private Disposable finishDisposable;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_web_view_payment, "View_PaymentWebView");
        // The subscription comes first, so a finish event can close the screen as soon as it
        // exists.
        initObserver();
        // The launching intent must carry an extras bundle; getExtras() is not null-checked.
        String url = getIntent().getExtras().getString(url_key);
        webviewSample = findViewById(R.id.webviewSample);

        System.out.println(" urlPayment :" + url);
        TextView tvTitle = findViewById(R.id.tv_title_shop_header);
        tvTitle.setTypeface(FontLoader.getRegularTypeface());
        tvTitle.setText(getString(R.string.payment_history_pay));
        ((TextView) findViewById(R.id.tv_back)).setTypeface(FontLoader.getRegularTypeface());

        setUrlInHeader(url);

        progressBar = findViewById(R.id.progressBar);
        LinearLayout btnBackHistoryPayment = findViewById(R.id.iv_header_setting);
        btnBackHistoryPayment.setOnClickListener(this);
        scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        btnBackHistoryPayment.setAnimation(scale);
        webviewSample.setWebViewClient(new myWebClient());

        WebSettings webViewStting = webviewSample.getSettings();
        // The loaded payment page gets JavaScript and file access. Wide viewport together with
        // overview mode fits the page to the screen width.
        webViewStting.setJavaScriptEnabled(true);
        webViewStting.setPluginState(WebSettings.PluginState.ON);
        webViewStting.setAllowFileAccess(true);
        webViewStting.setAllowFileAccessFromFileURLs(true);
        webViewStting.setUseWideViewPort(true);
        webViewStting.setLoadWithOverviewMode(true);
        webViewStting.setBuiltInZoomControls(false);
        webviewSample.loadUrl(url);
        webviewSample.requestFocus(View.FOCUS_DOWN);


    }

    private void initObserver() {
        finishDisposable = EventBus.getInstance().subscribe(
                telegramEventReceiver -> onPaymentEvent(telegramEventReceiver)
        );
    }

    private void onPaymentEvent(StringPair telegramEventReceiver) throws java.lang.Exception {
        // The constant is the receiver, so a null second value simply does not match.
        if (FINISH_PAYMENT_WEB_VIEW.equalsIgnoreCase(telegramEventReceiver.second)) {
            finishPage();
        }
    }

    private void setUrlInHeader(String url) {
        ((EditText) findViewById(R.id.edt_url_in_web_view)).setText(url);
    }

    private void disposeObserver() {
        // finishPage and then onDestroy both call this; the isDisposed check makes the second call
        // a no-op.
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            finishDisposable.dispose();
        }
    }


    @Override
    public void onClick(View view) {
        // The header button replays the scale animation and reloads the current page.
        if (view.getId() == R.id.iv_header_setting) {
            view.startAnimation(scale);
            webviewSample.reload();
        }
    }


    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Visible from page start until onPageFinished hides it again.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView refuse a page whose certificate fails.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            System.out.println("------------------------ ");
            // When a page asks to resend POST data, the resend is declined.
            dontResend.sendToTarget();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println(" url : " + url);
            if ((!url.contains("http://") && !url.contains("https://"))){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    System.out.println(" no app for url : " + url);
                }
                // Returns true even when no app handled the link, so the WebView never tries to
                // load it.
                return true;
            }else {
                // URLs without "pec24" are loaded explicitly and the default is overridden. URLs
                // containing it return false, so the WebView loads them itself. Both update the
                // header.
                if (!url.contains("pec24")) {
                    view.loadUrl(url);
                    setUrlInHeader(url);
                    return true;
                } else
                    setUrlInHeader(url);
            }
            return false;
        }
    }

    public void finishPage() {
        disposeObserver();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers exits that bypass finishPage, such as the back key.
        disposeObserver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
