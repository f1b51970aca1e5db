/*
 * Hosts the Sadad payment library for one payment: on first creation it reads the token, phone,
 * amount, terminal and merchant extras and passes them to SadadPay.setup_buy_withToken. The
 * outcome comes back through onActivityResult for request code 100, or at once when setup throws
 * one of the library's validation exceptions. Either way a FinishSadadDataModel is pushed to
 * SadadObserver, where SadadManagement is subscribed, and the activity finishes.
 */
package com.prilavel.payment.pay.util.sadad;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.prilavel.base.BaseActivity;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;
import com.prilavel.payment.pay.util.sadad.observer.SadadObserver;

import ir.draritra.paymentmodule.Exceptions.AmountException;
import ir.draritra.paymentmodule.Exceptions.BuyTokenException;
import ir.draritra.paymentmodule.Exceptions.MerchantIdException;
import ir.draritra.paymentmodule.Exceptions.NullActivityException;
import ir.draritra.paymentmodule.Exceptions.PhoneNumberException;
import ir.draritra.paymentmodule.Exceptions.TerminalIdException;
import ir.draritra.paymentmodule.SadadPay;

public class SadadEmptyActivity extends BaseActivity {
    private static final int PAYMENT_SUCCESS = 0;
    public static final int PREPARE_ERROR = 1;
    public static final int TRANSACTION_FAILED = -1;
    public static final int INFO_INVALID = -5;
    public static final int USER_CANCEL = -6;
    public static final int TIME_UP = -7;
    public static final int THIS_VERSION_IS_DEACTIVE = 5;
    /**
     * These key names match the literal keys that startSadad reads and SadadManagement writes.
     */
    public static final String TOKEN = "token";
    public static final String AMOUNT = "amount";
    public static final String TERMINAL = "terminal";
    public static final String MERCHANT = "merchant";
    public static final String TEL = "tel";

    /**
     * Each extra becomes a string property through String.valueOf, so an int 5000 becomes "5000"
     * and a null value becomes the text "null"; a null bundle gives an empty object.
     */
    private JsonObject convertDataToJson(Bundle bundle) {
        JsonObject json = new JsonObject();
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                json.addProperty(str, String.valueOf(bundle.get(str)));
            }
        }
        return json;
    }

    private void emitInfo(FinishSadadDataModel finishSadadDataModel) {
        SadadObserver.getInstance().onChange(finishSadadDataModel);
    }

    /**
     * The result code is always kept; existData is true whenever an intent came back, even one
     * with no extras, in which case data is an empty JSON object.
     */
    private FinishSadadDataModel generateData(int resultCode, Intent intent) {
        FinishSadadDataModel finishSadadDataModel = new FinishSadadDataModel();
        finishSadadDataModel.setResCode(resultCode);
        if (intent != null) {
            finishSadadDataModel.setExistData(true);
            finishSadadDataModel.setData(convertDataToJson(intent.getExtras()));
        } else {
            finishSadadDataModel.setExistData(false);
        }
        return finishSadadDataModel;
    }

    private void startSadad() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("token");
        String stringExtra2 = intent.getStringExtra("tel");
        // Missing int extras default to 0; the amount is widened to long, and terminal and
        // merchant are sent as text, e.g. 0 becomes "0".
        long intExtra = intent.getIntExtra("amount", 0);
        int intExtra2 = intent.getIntExtra("terminal", 0);
        int intExtra3 = intent.getIntExtra("merchant", 0);
        setupWithToken(this, stringExtra, String.valueOf(intExtra2), String.valueOf(intExtra3), stringExtra2, intExtra, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 is reported, but the activity finishes after any result.
        if (requestCode == 100) {
            emitInfo(generateData(resultCode, intent));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLayoutView(2131558776, "View_Sadad");
        // A saved state means the activity is being recreated, so the payment is not started a
        // second time.
        if (bundle == null) {
            startSadad();
        }
    }

    /**
     * Each of the six library exceptions is printed and marks failure, while other exceptions are
     * not caught. On success nothing is emitted here, and the activity waits for onActivityResult.
     */
    public void setupWithToken(AppCompatActivity appCompatActivity, String str, String str2, String str3, String str4, long amount, boolean debugMode) {
        boolean failed;
        try {
            SadadPay.setup_buy_withToken(appCompatActivity, str, str2, str3, str4, amount, debugMode);
            failed = false;
        } catch (PhoneNumberException e) {
            e.printStackTrace();
            failed = true;
        } catch (AmountException e) {
            e.printStackTrace();
            failed = true;
        } catch (NullActivityException e) {
            e.printStackTrace();
            failed = true;
        } catch (BuyTokenException e) {
            e.printStackTrace();
            failed = true;
        } catch (MerchantIdException e) {
            e.printStackTrace();
            failed = true;
        } catch (TerminalIdException e) {
            e.printStackTrace();
            failed = true;
        }
        if (failed) {
            emitInfo(new FinishSadadDataModel(failed));
            finish();
        }
    }
}
