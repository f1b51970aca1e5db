/*
 * Handles a payment return link. It reads five values by position from the query string, stores
 * them through PaymentUtil, and then opens PaymentActivity's web view on the decoded web link. An
 * analytics event is posted, and the activity finishes inside onCreate whether or not a link was
 * present.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;
import com.prilavel.payment.PaymentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import config.Constants;

import account.PaymentUtil;

import bus.MessageBus;

import events.AnalyticsEvent;

import payment.AuthType;

public class ConfirmPaymentMth extends BaseActivity {

    /**
     * Positions of the values in the query string after splitting on "&"; parameter names are
     * never checked.
     */
    private static final int REGISTER_ID_INDEX = 0;
    private static final int EQUATION_INDEX = 1;
    private static final int USER_ID_INDEX = 2;
    private static final int EXPIRE_DATE_INDEX = 3;
    private static final int WEB_LINK_INDEX = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558741, "View_PaymentConfirm");
        Intent intent = getIntent();

        if (intent.getData() != null)
            saveDataAndOpenProfile(intent.getData());

        // Runs even without link data, so this activity finishes as soon as it is created.
        finishPage();
    }

    private void finishPage() {
        MessageBus.getInstance().post(new AnalyticsEvent("finisPaymentWebView","finisPaymentWebView"));
        finish();
    }

    /**
     * Opens the web view page of PaymentActivity with AuthType.FACTOR as the target and the
     * decoded link as the url extra.
     */
    private void openPaymentStatus(String url) {
        MessageBus.getInstance().post(new AnalyticsEvent("finisWebView","finisWebView"));
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("keyFragment", "web_view_page");
        intent.putExtra("url_target_key", AuthType.FACTOR);
        intent.putExtra("url",url);

        startActivity(intent);
    }

    /**
     * Only URLs that contain "&" are handled; otherwise nothing is saved or opened. For
     * "?r=A&p=B&u=C&e=D&w=E", the text after "=" in each of the five pieces gives A through E in
     * index order.
     */
    private void saveDataAndOpenProfile(Uri uri) {
        String url = uri.toString();
        String value = url.substring(url.indexOf("?"));

        if (url.contains("&")) {
            String params[] = value.split("&");

            String registerId = params[REGISTER_ID_INDEX].split("=")[1];
            String pay_id = params[EQUATION_INDEX].split("=")[1];
            String phoneNumber = params[USER_ID_INDEX].split("=")[1];
            String expireDate = params[EXPIRE_DATE_INDEX].split("=")[1];
            String weblink = params[WEB_LINK_INDEX].split("=")[1];
            try {
                // The link arrives percent-encoded; if decoding throws, the raw value is kept.
                weblink = URLDecoder.decode(weblink, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            PaymentUtil paymentUtil = new PaymentUtil(this);
            // Stores the registration, payment id, expiry and phone values, together with the
            // fixed arguments true, "" and false.
            paymentUtil.saveData(registerId, pay_id, expireDate, true, "", phoneNumber, false);


            openPaymentStatus(weblink);
            System.out.println(" Constants.isTrial :" + Constants.isTrial);
        }

    }
}
