/*
 * Shows a payment-related page in a WebView and turns links that start with the two app-scheme
 * prefixes into in-app navigation. For the subscription type the page URL is first fetched from
 * the server and loaded in onSuccess; other types load the URL passed in the arguments. If setting
 * up the layout fails, a plain container is used and the URL opens outside the app. Page
 * navigations pass through manageUri. A bus subscription closes the host activity when a
 * "finisWebView" message arrives.
 */
package com.prilavel.activation.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavel.activation.profile.ui.ProfileInfoFragment;
import com.prilavel.activity.PaymentActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;

import d.a.a.c.c;

import h.i.m.d.e.d.a;
import h.i.n.f_2;
import h.i.n.j_2;
import h.i.n.q_2;
import h.i.o.c.d_2;

public class BuyFragment extends BaseFragment implements View.OnClickListener, a, h.i.q.h.a.b.b_2 {

    public static final String URL_KEY = "url";
    public static final String URL_TYPE_KEY = "url_type_key";
    public static final String PAYMENT_LIST_TYPE = "payment_list_type";
    public static final String PAYMENT_FACTOR_TYPE = "payment_factor_type";
    public static final String SUBSCRIPTION_TYPE = "subscription_type";
    /**
     * manageUri only handles URLs starting with this prefix or with BEGIN_URI_MANAGE_ACCEPT; every
     * other URL loads in the WebView.
     */
    public final static String BEGIN_URI_ACCEPT = "hablolmatin://payment?";
    public final static String BEGIN_URI_MANAGE_ACCEPT = "hablolmatin://setting?tab=account";
    /**
     * Compared case-insensitively with field b of each bus message in initObserver.
     */
    public final static String FINISH_PAGE_WEB_VIEW = "finisWebView";
    public String webViewUrl, type;
    public WebView webView;
    /**
     * Set once the profile page is shown, so handleBack does not redirect to it a second time.
     */
    public boolean gotoProfile = false;

    public l.d.u.b finishDisposable;
    public View progressBar;

    public BuyFragment() {

    }

    public static Fragment newInstance(String url, String type) {
        Fragment fragment = new BuyFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(URL_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webViewUrl = bundle.getString(URL_KEY, "");
            // A missing type defaults to the subscription page; without any arguments, type stays
            // null and the URL is empty.
            type = bundle.getString(URL_TYPE_KEY, SUBSCRIPTION_TYPE);
        } else {
            webViewUrl = "";
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception from layout, views, header or first load leads to the fallback below.
        try {
            setLayoutView(R.layout.payment_fragment, inflater, container);
            setupView();
            manageHeader();

            if (SUBSCRIPTION_TYPE.equalsIgnoreCase(type)) {
                // fetch the subscription page link
                callSubscriptionPageLink();
            } else {
                loadWebView(webViewUrl);
            }

        } catch (Exception e) {
            // In the fallback the subscription link is still fetched; onSuccess opens it in a
            // browser when webView was never found.
            setLayoutView(R.layout.base_fragment_container, inflater, container);
            e.printStackTrace();

            if (SUBSCRIPTION_TYPE.equalsIgnoreCase(type)) {
                // fetch the subscription page link
                callSubscriptionPageLink();
            } else {
                openInBrowser(webViewUrl);
            }
        }

        initAppStore();
        initObserver();

        return currView;
    }

    private void initAppStore() {
        // versionType is rewritten only when q_2.a() is not 1 and j_2.d().k(mContext) returns
        // false.
        if (q_2.a() != 1) {
            if (!j_2.d().k(mContext)) {
                changeVersionType();
            }
        }
    }

    private void initObserver() {
        // Each bus event is cast to h.i.s.b.a; events with any other b value are ignored.
        finishDisposable = h.i.s.a.a().a(new l.d.x.b() {
            @Override
            public void accept(Object obj) throws Exception {
                h.i.s.b.a model = (h.i.s.b.a) obj;
                if (FINISH_PAGE_WEB_VIEW.equalsIgnoreCase(model.b)) {
                    finishPage();
                }
            }
        });
    }

    private void disposeObserver() {
        // Skipped when nothing was subscribed or when h() is already true, since finishPage and
        // onDestroy can both reach here.
        if (finishDisposable != null && !finishDisposable.h()) {
            finishDisposable.b();
        }
    }

    /**
     * The cast requires the fragment's context to be an Activity.
     */
    private void finishPage() {
        disposeObserver();
        ((Activity) mContext).finish();

    }

    private void setupView() {
        webView = currView.findViewById(R.id.webView);
        progressBar = currView.findViewById(R.id.progressBar);
    }

    private void manageHeader() {

        // set title
        TextView headerTitleTxt = currView.findViewById(R.id.header_title);
        headerTitleTxt.setText(getHeaderTitle(type));

        ImageView backIconFrame = currView.findViewById(R.id.header_action_navigation_back);
        backIconFrame.setVisibility(View.VISIBLE);
        backIconFrame.setOnClickListener(this);
    }

    private String getHeaderTitle(String type) {
        String title;
        // A type matching no case, including SUBSCRIPTION_TYPE, takes the subscription title.
        switch (type) {
            case PAYMENT_FACTOR_TYPE:
                title = mContext.getString(R.string.activation_status_page_title);
                break;

            case PAYMENT_LIST_TYPE:
                title = mContext.getString(R.string.payment_list_page_title);
                break;

            case SUBSCRIPTION_TYPE:
            default:
                title = mContext.getString(R.string.subscription_page_status_title);
                break;
        }

        return title;
    }

    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the indicator shown by loadWebView or callSubscriptionPageLink once a page has
            // loaded.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the link itself.
            return manageUri(url);
        }
    }

    private boolean manageUri(String stringUrl) {

        if (stringUrl != null && (stringUrl.startsWith(BEGIN_URI_ACCEPT) || stringUrl.startsWith(BEGIN_URI_MANAGE_ACCEPT))) {

            String pageName;
            String otherUri = "";

            if (!stringUrl.contains("&")) {
                pageName = stringUrl.split("=")[1];
            } else {
                otherUri = stringUrl.substring(stringUrl.indexOf("&") + 1);
                String[] arr = stringUrl.substring(0, stringUrl.indexOf("&")).split("=");
                pageName = arr[1];
            }
            if ("verify_page".equalsIgnoreCase(pageName)) {

                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("keyFragment", "verify_page");
                intent.putExtra("auth_change_key", true);
                mContext.startActivity(intent);

                // The verify page replaces this one, so the current activity is finished after the
                // new one starts.
                finishPage();
                return true;
            } else if ("payment_page".equalsIgnoreCase(pageName)) {
                try {
                    // Only the values matter: from "x=12&y=3" the product id is "12" and the port
                    // is 3. A malformed part is caught and falls through to return false, so the
                    // WebView loads the link.
                    String[] arr = otherUri.split("&");
                    String productId = arr[0].split("=")[1];
                    int actionPort = Integer.parseInt(arr[1].split("=")[1]);

                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("keyFragment", "payment_page");
                    intent.putExtra("paymentPort", actionPort);
                    intent.putExtra("productID", productId);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("profile_page".equalsIgnoreCase(pageName)) {

                showProfilePage();

                return true;
            } else if ("account".equalsIgnoreCase(pageName)) {
                // goSetting Account Section
                Uri uri = Uri.parse(BEGIN_URI_MANAGE_ACCEPT);
                // The fixed account URI is launched, whatever extra parameters the original link
                // carried.
                Intent intentSetting = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentSetting);

                return true;
            }
        }

        return false;
    }

    private void callSubscriptionPageLink() {
        // When j_2.d().l(mContext) is false, a dialog with k = 2 is shown instead; this fragment
        // is its listener, so retry calls this method again and close finishes the page.
        if (j_2.d().l(mContext)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The reply arrives in onSuccess, which treats it as a d_2 and uses field b as the
            // page URL.
            c.a(APIInterface.class).callSubscriberStatus().b(l.d.z.a.b_3).a(l.d.t.a.a.a())
                    .a(new h.i.m.d.e.d.b(this, null, "subscriber_status_link"));

        } else {
            h.i.q.h.a.b selectInternetDialog = new h.i.q.h.a.b(mContext, this);
            selectInternetDialog.k = 2;
            selectInternetDialog.e();
        }
    }

    private void changeVersionType() {
        // store versionType = 1 in shared preferences
        h.i.b0.b.a sharedPreferencesManager = h.i.b0.b.a.a(mContext);
        int versionType = 1;
        // Written into the preferences held in a_3 of the h.i.b0.b.a instance.
        h.b.a.a.a.a(sharedPreferencesManager.a_3, "versionType", versionType);
    }

    private void openInBrowser(String url) {
        f_2 navigatorManager = new f_2(mContext);
        navigatorManager.a(url, mContext);
    }

    private void loadWebView(String url) {

        progressBar.setVisibility(View.VISIBLE);
        // The cache is cleared on every load, so each visit fetches the page again.
        webView.clearCache(true);
        WebViewClient webClient = new PaymentWebViewClient();
        webView.setWebViewClient(webClient);

        // These settings are applied on each call before loadUrl, so the first load already runs
        // with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the factor and subscription pages reload on each resume; the list page keeps its
        // state.
        if (PAYMENT_FACTOR_TYPE.equalsIgnoreCase(type) || SUBSCRIPTION_TYPE.equalsIgnoreCase(type)) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeObserver();
    }

    @Override
    public void onSuccess(Object response, String message, int code, String tag) {
        // The indicator is hidden even when the fragment is no longer active, before the isActive
        // check returns.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!isActive) {
            return;
        }

        d_2 pageLinkResponse = (d_2) response;
        if (pageLinkResponse != null) {
            webViewUrl = pageLinkResponse.b;
            if (webView != null) {
                // When webView is null, the fallback layout is in use, so the fetched URL opens in
                // a browser.
                loadWebView(webViewUrl);
            } else {
                openInBrowser(webViewUrl);
            }
        }
    }

    @Override
    public void onError(h.i.m.d.a errorResponse, String message, int code, String tag) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Any failure shows only the generic ERROR string; the server message and code are not
        // used.
        c.a(mContext, mContext.getString(R.string.ERROR)).show();
    }

    private void showProfilePage() {
        gotoProfile = true;
        Fragment profileFragment = ProfileInfoFragment.newInstance(true);
        // The switch happens only when the host implements h.i.a.a.d.b; gotoProfile is set either
        // way.
        if (mContext instanceof h.i.a.a.d.b) {
            ((h.i.a.a.d.b) mContext).onSwitch(profileFragment, false, "", false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_action_navigation_back:

                // if it can Go Back in WebView return page back, else close this page
                if (!handleBack()) {
                    finishPage();
                }

                break;
        }
    }

    public boolean handleBack() {
        // if it can Go Back in WebView return page back
        if (webView != null) {
            // Read before goBack, so it reflects whether there was history to go back to.
            boolean result = webView.canGoBack();
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (PAYMENT_FACTOR_TYPE.equalsIgnoreCase(type) && !gotoProfile) {
                showProfilePage();
                result = true;
            }

            // False means the back press was not used here, and the caller is expected to close
            // the page.
            return result;
        }

        return false;
    }

    @Override
    public void onRetryClickInDialogSelectInternet() {
        callSubscriptionPageLink();
    }

    @Override
    public void onCloseDialog() {
        // Closing the no-internet dialog leaves the page with nothing to show, so it is finished.
        finishPage();
    }
}
