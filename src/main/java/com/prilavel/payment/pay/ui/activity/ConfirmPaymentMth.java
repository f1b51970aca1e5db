/*
 * Finishes a payment that returns to the app through a deep link. The link's query is read by
 * position, not by parameter name. It holds a registration id, an equation, a user id, an expire
 * date and a web link. The values are saved through PaymentUtil, and PaymentActivity's web view
 * page is opened with the decoded link. The activity then passes a "finisPaymentWebView" pair to
 * EventBus; WebViewPaymentActivity closes itself when it receives that value. It then finishes, so
 * it never stays on screen.
 */
package com.prilavel.payment.pay.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.pay.util.PaymentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.config4.FontConfig;
import app.event.bus.EventBus;
import app.model3.StringPair;

/**
 * یک اکتیویتی که برای بازکردن پروفایل پس از پرداخت و قبل از ورود به صفحه رسید پرداخت
 * مورد استفاده قرار می گیرد
 */

public class ConfirmPaymentMth extends BaseActivity {

    /**
     * Positions of the values after the query is split on '&'. The link must list its parameters
     * in exactly this order.
     */
    private static final int REGISTER_ID_INDEX = 0;
    private static final int EQUATION_INDEX = 1;
    private static final int USER_ID_INDEX = 2;
    private static final int EXPIRE_DATE_INDEX = 3;
    private static final int WEB_LINK_INDEX = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_confirm_payment, "View_PaymentConfirm");

        Intent intent = getIntent();
        // Only a launch that carries a data URI is parsed; without one, the activity just
        // finishes.
        if (intent.getData() != null) {
            saveDataAndOpenProfile(intent.getData());
        }

        // Runs after the status page has been started, and also when there is no data, so this
        // activity always closes itself.
        finishPage();
    }

    private void finishPage() {
        EventBus.getInstance().register(new StringPair("finisPaymentWebView", "finisPaymentWebView"));
        finish();
    }

    private void openPaymentStatus(String webLink) {
        EventBus.getInstance().register(new StringPair("finisWebView", "finisWebView"));
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("keyFragment", "web_view_page");
        intent.putExtra("url_target_key", WebViewTargetEnum.FACTOR);
        intent.putExtra("url", webLink);
        startActivity(intent);
    }

    private void saveDataAndOpenProfile(Uri uri) {

        String userDataSegment = uri.toString();
        String questionMark = "?";
        int questionIndex = userDataSegment.indexOf(questionMark);
        // The result keeps the leading '?', so the first segment reads "?name=value"; the value is
        // still at index 1. The URI must contain a '?' for this substring to work.
        String data = userDataSegment.substring(questionIndex);
        String andSign = "&";
        if (userDataSegment.contains(andSign)) {
            String[] variablesSeparate = data.split(andSign);
            String equalSign = "=";
            String[] separateRegId = variablesSeparate[REGISTER_ID_INDEX].split(equalSign);
            String newRegId = separateRegId[1];
            String[] separateEquation = variablesSeparate[EQUATION_INDEX].split(equalSign);
            String newEquation = separateEquation[1];
            String[] separateUserId = variablesSeparate[USER_ID_INDEX].split(equalSign);
            String newUserId = separateUserId[1];
            String[] separateExpireDate = variablesSeparate[EXPIRE_DATE_INDEX].split(equalSign);
            String newExpireDate = separateExpireDate[1];
            String[] separateWebLink = variablesSeparate[WEB_LINK_INDEX].split(equalSign);
            // Only the text up to the next '=' is kept, so any '=' inside the link must arrive
            // percent-encoded as %3D.
            String webLink = separateWebLink[1];
            try {
                // UTF-8 is always available on the Java platform; if decoding failed anyway, the
                // raw value would be used.
                webLink = URLDecoder.decode(webLink, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            PaymentUtil paymentUtil = new PaymentUtil(this);
            paymentUtil.setRegister(newRegId, newEquation, newExpireDate, true, "", newUserId, false);

            // The status page is launched before onCreate calls finishPage.
            openPaymentStatus(webLink);
            System.out.println(" Constants.isTrial :" + FontConfig.isFontEnabled);
        }

    }
}
