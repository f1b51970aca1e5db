/*
 * Starts a Sadad token purchase from the values passed in the launching Intent and reports the
 * outcome as a PaymentResult posted on the event bus held by ResultHub. Payment starts in onCreate
 * only on first creation. If setup throws one of the six caught payment exceptions, an error
 * result is posted and the screen closes right away. Otherwise the result is posted from
 * onActivityResult for request code 100, and the screen closes after any result.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.prilavel.base.BaseActivity;

import hb.PaymentResult;
import ib.ResultHub;
import ir.draritra.paymentmodule.Exceptions.AmountException;
import ir.draritra.paymentmodule.Exceptions.BuyTokenException;
import ir.draritra.paymentmodule.Exceptions.MerchantIdException;
import ir.draritra.paymentmodule.Exceptions.NullActivityException;
import ir.draritra.paymentmodule.Exceptions.PhoneNumberException;
import ir.draritra.paymentmodule.Exceptions.TerminalIdException;
import ir.draritra.paymentmodule.SadadPay;

import mh.EventBus;

public class SadadEmptyActivity extends BaseActivity {


    /**
     * Extra keys for the launching Intent; startSadad reads the same key strings as literals.
     */
    public static final String TOKEN = "token";
    public static final String TEL = "tel";
    public static final String AMOUNT = "amount";
    public static final String TERMINAL = "terminal";
    public static final String MERCHANT = "merchant";

    public static final int PREPARE_ERROR = 1;
    public static final int TRANSACTION_FAILED = -1;
    public static final int INFO_INVALID = -5;
    public static final int USER_CANCEL = -6;
    public static final int TIME_UP = -7;
    public static final int THIS_VERSION_IS_DEACTIVE = 5;
    private static final int PAYMENT_SUCCESS = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutView(R.layout.empty_activity, "View_Sadad");

        // Starts payment only on first creation, so recreating the activity from saved state does
        // not start a second purchase.
        if (savedInstanceState == null)
            startSadad();

    }

    private void startSadad() {
        // Terminal and merchant ids arrive as ints (default 0) and are turned into strings for the
        // SDK; sandbox is always false here.
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String tel = intent.getStringExtra("tel");
        long amount = intent.getIntExtra("amount", 0);
        int terminal = intent.getIntExtra("terminal", 0);
        int merchantcode = intent.getIntExtra("merchant", 0);
        setupWithToken(this, token, String.valueOf(terminal), String.valueOf(merchantcode), tel, amount, false);

    }

    private void emitInfo(PaymentResult result) {
        // Posts while holding the shared ResultHub instance's lock, so posts from this class to
        // that bus happen one at a time.
        ResultHub hub = ResultHub.getInstance();
        synchronized (hub) {
            ((EventBus) hub.eventBus).post(result);
        }
    }

    /**
     * Builds the result handed to subscribers: the result code as given, and hasData true whenever
     * an Intent came back, even one whose extras are empty.
     */
    private PaymentResult generateData(int resultCode, Intent data) {

        PaymentResult paymentResult = new PaymentResult();
        paymentResult.code = resultCode;


        if (data != null) {
            paymentResult.hasData = true;
            JsonObject paymentData = convertDataToJson(data.getExtras());
            paymentResult.data = paymentData;
        } else {
            paymentResult.hasData = false;
        }

        return paymentResult;
    }

    /**
     * Copies every extra as a string property, so for extras {code=0, ref=null} the JSON is
     * {"code":"0","ref":"null"}; a null Bundle gives an empty object.
     */
    private JsonObject convertDataToJson(Bundle data) {
        JsonObject result = new JsonObject();
        if (data != null) {
            for (String key : data.keySet()) {
                result.addProperty(key, String.valueOf(data.get(key)));
            }
        }
        return result;
    }

    public void setupWithToken(AppCompatActivity act, String token, String terminalId,
                               String merchantId, String mobile, long amount, boolean sandbox) {
        // Both flags are set together in every catch block, so any caught failure posts an error
        // result and then finishes; with no exception this method leaves the activity open to wait
        // for a result.
        boolean needEmpty = false;
        boolean isError = false;
        try {
            SadadPay.setup_buy_withToken(act, token,
                    terminalId, merchantId,
                    mobile, amount, sandbox);
        } catch (PhoneNumberException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        } catch (AmountException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        } catch (NullActivityException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        } catch (BuyTokenException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        } catch (MerchantIdException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        } catch (TerminalIdException e) {
            e.printStackTrace();
            isError = true;
            needEmpty = true;
        }

        //for handle exception
        if (isError)
            emitInfo(new PaymentResult(isError));

        if (needEmpty)
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100 is posted; finish runs for every result code.
        if (requestCode == 100) {
            emitInfo(generateData(resultCode, data));
        }
        finish();
    }


}
