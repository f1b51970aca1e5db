package ir.draritra.paymentmodule;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ir.draritra.paymentmodule.Exceptions.AmountException;
import ir.draritra.paymentmodule.Exceptions.BuyTokenException;
import ir.draritra.paymentmodule.Exceptions.MerchantIdException;
import ir.draritra.paymentmodule.Exceptions.NullActivityException;
import ir.draritra.paymentmodule.Exceptions.PhoneNumberException;
import ir.draritra.paymentmodule.Exceptions.TerminalIdException;

/**
 * Entry point of the bank-gateway SDK: checks the payment request and opens the SDK's payment
 * screen (Screen.Main.View_Main) for result; the host reads the outcome in onActivityResult
 * under REQUEST_CODE.
 */
public final class SadadPay {

    public static final int REQUEST_CODE = 100;
    /** View_Main's flow types: 4 = buy with a token the merchant server issued. */
    static final int TYPE_BUY_WITH_TOKEN = 4;
    static final String VIEW_MAIN = "ir.draritra.paymentmodule.Screen.Main.View_Main";

    private SadadPay() {
    }

    /** The charge catalogue's answer: its items, or the text of why there are none. */
    public interface GetAvailableChargeItemsCallback {
        void onGetAvailableChargeItemsCallbackSuccess(java.util.List<ir.draritra.paymentmodule.Model.ChargeItem> items);

        void onGetAvailableChargeItemsCallbackError(String message);
    }

    /**
     * Pays a purchase the merchant server started (buyToken) from terminalId/merchantId for the
     * user's phoneNumber; amount is shown to the user.
     */
    public static void setup_buy_withToken(Activity activity, String buyToken, String terminalId, String merchantId,
                                           String phoneNumber, long amount, boolean debugMode)
            throws PhoneNumberException, AmountException, NullActivityException, BuyTokenException,
            MerchantIdException, TerminalIdException {
        if (activity == null) throw new NullActivityException();
        if (TextUtils.isEmpty(buyToken)) throw new BuyTokenException();
        if (!isNumber(terminalId) || "0".equals(terminalId)) throw new TerminalIdException();
        if (!isNumber(merchantId) || "0".equals(merchantId)) throw new MerchantIdException();
        if (!isMobile(phoneNumber)) throw new PhoneNumberException();
        if (amount <= 0) throw new AmountException();

        Intent intent = new Intent();
        intent.setClassName(activity, VIEW_MAIN);
        intent.putExtra("type", TYPE_BUY_WITH_TOKEN);
        intent.putExtra("appId", activity.getPackageName());
        intent.putExtra("terminalId", terminalId);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("buyToken", buyToken);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("amount", amount);
        intent.putExtra("getTokenToAdvice", false);
        intent.putExtra("debugMode", debugMode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static boolean isNumber(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    /** Iranian mobile numbers: 09xxxxxxxxx, 9xxxxxxxxx or with the 98 / +98 prefix. */
    static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String p = phone.replace("+", "");
        if (p.startsWith("98")) p = p.substring(2);
        if (p.startsWith("0")) p = p.substring(1);
        return p.length() == 10 && p.startsWith("9") && TextUtils.isDigitsOnly(p);
    }
}
