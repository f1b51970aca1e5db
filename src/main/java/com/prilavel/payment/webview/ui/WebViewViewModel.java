/*
 * Holds the payment page state for WebViewFragment and decides how the page is opened. The
 * arguments set the URL, target and request. loadPage either publishes a known URL to the in-app
 * or browser stream, or asks the PaymentManager for one when none is stored. The manager answers
 * through the PaymentHandler callbacks, which hide progress and publish a URL, an error, a confirm
 * dialog or the manage-devices signal. The okWebView mode from the last loadPage decides which
 * stream every later URL goes to.
 */
package com.prilavel.payment.webview.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.config4.NetworkUtil;

import com.prilavel.payment.main.data.model.CheckUidResponse;
import com.prilavel.payment.main.data.model.GetUrlRequest;
import com.prilavel.payment.main.data.model.enumModel.WebViewConfirmDialogEnum;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.checkuid.PaymentManager;
import com.prilavel.payment.webview.data.WebViewRepository;

public class WebViewViewModel extends AndroidViewModel implements PaymentManager.PaymentHandler {

    private final WebViewRepository repository;
    /**
     * URLs to open in the WebView and in an external browser, respectively.
     */
    private final MutableLiveData<String> webView = new MutableLiveData<>();
    private final MutableLiveData<String> browser = new MutableLiveData<>();

    /**
     * Starts at false, so a new observer is not told to navigate.
     */
    private final MutableLiveData<Boolean> showManageActiveDeviceScreen = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> progressBar = new MutableLiveData<>();
    private final MutableLiveData<Boolean> noInternet = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isFirstTime = new MutableLiveData<>();
    private final MutableLiveData<String> showErrorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> pageTitle = new MutableLiveData<>();
    /**
     * Current page URL. Null or empty means the next loadPage requests a link from the server.
     */
    private String webViewUrl;
    private final MutableLiveData<WebViewConfirmDialogEnum> showConfirmDialog = new MutableLiveData<>();
    private WebViewTargetEnum target;
    /**
     * Mode kept from the last loadPage, so asynchronous callbacks route URLs the same way.
     */
    private boolean okWebView = true;
    private GetUrlRequest getUrlRequest;

    public WebViewViewModel(@NonNull Application application) {
        super(application);
        repository = new WebViewRepository(application.getApplicationContext());
    }

    public MutableLiveData<Boolean> showProgressBar() {
        return progressBar;
    }

    public MutableLiveData<Boolean> showManageActiveDeviceScreen() {
        return showManageActiveDeviceScreen;
    }

    public MutableLiveData<String> openBrowser() {
        return browser;
    }

    public MutableLiveData<String> openWeb() {
        return webView;
    }

    public WebViewTargetEnum getTarget() {
        return target;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    /**
     * Without arguments the URL is empty while target and request stay null, so loadPage then
     * requests a link with a null target.
     */
    public void manageBundle(Bundle bundle) {
        if (bundle != null) {
            webViewUrl = bundle.getString("url", "");
            target = (WebViewTargetEnum) bundle.getSerializable("url_target_key");
            getUrlRequest = new GetUrlRequest(
                    bundle.getString("product_id_key", null),
                    bundle.getString("discount_code_key", null),
                    bundle.getString("gift_id_key", null),
                    bundle.getString("meta_data_key", null)
                    );
            String title = bundle.getString("title");
            if (title != null && !title.isEmpty()) pageTitle.setValue(title);
        } else webViewUrl = "";
    }

    /**
     * For example, with URL "x" and okWebView false, "x" goes to the browser stream; with an empty
     * URL a server request starts instead.
     */
    public void loadPage(boolean okWebView) {
        this.okWebView = okWebView;
        if (webViewUrl != null && !webViewUrl.isEmpty()) {
            if (okWebView) setOpenWeb(webViewUrl);
            else setOpenBrowser(webViewUrl);
        } else callGetGiftPageLink(getTarget());
    }

    private void callGetGiftPageLink(WebViewTargetEnum target) {
        // Offline, only noInternet is set and no progress is shown. Online, the progress bar stays
        // visible until a callback hides it.
        if (NetworkUtil.isConnected(getApplication().getApplicationContext())) {
            setProgressBar(true);
            repository.getPaymentManager().checkPayment(this, target, getGetUrlRequest());
        } else setNoInternet();
    }

    private void setShowManageActiveDeviceScreen() {
        showManageActiveDeviceScreen.setValue(true);
    }

    private void setProgressBar(boolean visible) {
        progressBar.setValue(visible);
    }

    private void setOpenWeb(String url) {
        webView.setValue(url);
    }

    private void setOpenBrowser(String url) {
        browser.setValue(url);
    }

    private void setNoInternet() {
        noInternet.setValue(true);
    }

    public MutableLiveData<Boolean> getNoInternet() {
        return noInternet;
    }

    public MutableLiveData<Boolean> getIsFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean visible) {
        isFirstTime.setValue(visible);
    }

    /**
     * Hides progress and publishes the message; webViewUrl is left as it was, so a retry behaves
     * as before.
     */
    @Override
    public void onShowError(String s) {
        setProgressBar(false);
        showErrorMessage.setValue(s);
    }

    public GetUrlRequest getGetUrlRequest() {
        return getUrlRequest;
    }

    public MutableLiveData<String> getPageTitle() {
        return pageTitle;
    }

    public MutableLiveData<String> errorMessage() {
        return showErrorMessage;
    }

    @Override
    public void onAfterActivateUser(String activationMessage, String urlPage, boolean firstTime) {
        setProgressBar(false);
        setFirstTime(firstTime);
        this.webViewUrl = urlPage;
        if (activationMessage != null && !activationMessage.isEmpty() && firstTime) {
            WebViewConfirmDialogEnum dialogType = WebViewConfirmDialogEnum.CONFIRM;
            dialogType.Message(activationMessage);
            showConfirmDialog(dialogType);
        } else openWebView(urlPage);
    }

    private void openWebView(String url) {
        if (okWebView) setOpenWeb(url);
        else setOpenBrowser(url);
    }

    public MutableLiveData<WebViewConfirmDialogEnum> getShowConfirmDialog() {
        return showConfirmDialog;
    }

    public void showConfirmDialog(WebViewConfirmDialogEnum dialogType) {
        showConfirmDialog.setValue(dialogType);
    }

    @Override
    public void onShowManageActiveDevicesScreen() {
        setProgressBar(false);
        setShowManageActiveDeviceScreen();
    }

    @Override
    public void onOpenPaymentOrGiftWebView(CheckUidResponse uidResponse) {
        setProgressBar(false);
        if (uidResponse != null) {
            this.webViewUrl = uidResponse.getUrl();
            if (okWebView) setOpenWeb(webViewUrl);
            else setOpenBrowser(webViewUrl);
        }
    }

    /**
     * An empty string makes the next loadPage fetch a new link.
     */
    public void setWebViewUrl(String url) {
        this.webViewUrl = url;
    }
}
