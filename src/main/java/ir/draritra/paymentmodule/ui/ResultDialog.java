/*
 * Non-cancelable receipt for a finished payment, built in code from a CardPaymentResponse. It
 * shows an optional logo, the status, the amount, the bank's reference numbers and an optional
 * description. The close button is the only way to end it. That button dismisses the dialog, packs
 * the response into a Bundle, reports SUCCESS or FAILED_PAYMENT through the screen's presenter,
 * and then finishes the screen.
 */
package ir.draritra.paymentmodule.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Screen.Main.PaymentPresenterImpl;
import ir.draritra.paymentmodule.Screen.Main.View_Main;

import java.text.DecimalFormat;

/**
 * The receipt of a finished payment. Closing it reports the payment (SUCCESS with the bank's
 * receipt values, FAILED_PAYMENT when the bank did not take the money) and closes the screen.
 */
public final class ResultDialog extends Dialog {

    public ResultDialog(View_Main screen, CardPaymentResponse response, int type) {
        // No logo and an empty description, so only the status, amount and reference lines appear.
        this(screen, response, type, 0, "");
    }

    public ResultDialog(View_Main screen, CardPaymentResponse response, int type, int receiptLogo, String receiptDescription) {
        super(screen);
        // Without back or outside dismissal, the close button is the only exit, so the status is
        // always reported.
        setCancelable(false);
        LinearLayout root = new LinearLayout(screen);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        // A resource id of 0 means no logo is added.
        if (receiptLogo != 0) {
            ImageView logo = new ImageView(screen);
            logo.setImageResource(receiptLogo);
            root.addView(logo);
        }
        TextView text = new TextView(screen);
        // The amount is grouped by thousands, for example 1500000 becomes "1,500,000" in an
        // English locale. The reference and trace lines are left out when they are null.
        text.setText((response.success ? "پرداخت موفق" : "پرداخت ناموفق")
                + "\n" + new DecimalFormat("#,###").format(response.amount) + " ریال"
                + (response.refNo != null ? "\nشماره مرجع: " + response.refNo : "")
                + (response.traceNo != null ? "\nشماره پیگیری: " + response.traceNo : "")
                + (receiptDescription != null && !receiptDescription.isEmpty() ? "\n" + receiptDescription : ""));
        Button close = new Button(screen);
        close.setText("بستن");
        close.setOnClickListener(v -> {
            dismiss();
            Bundle extras = new Bundle();
            extras.putString("ResCode", response.responseCode);
            extras.putString("Token", response.token);
            extras.putString("RetrivalRefNo", response.refNo);
            extras.putString("SystemTraceNo", response.traceNo);
            extras.putLong("Amount", response.amount);
            // Added after the fixed keys, so any same-named key in extra replaces the response's
            // value.
            if (response.extra != null) extras.putAll(response.extra);
            // The status is reported before finishScreen, so the screen already has its result
            // when it closes.
            screen.presenter.notifyStatus(response.success ? PaymentPresenterImpl.PaymentStatus.SUCCESS
                    : PaymentPresenterImpl.PaymentStatus.FAILED_PAYMENT, extras);
            screen.finishScreen();
        });
        root.addView(text);
        root.addView(close);
        setContentView(root);
    }
}
