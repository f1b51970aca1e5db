package ir.draritra.paymentmodule.Model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** The typed card with the amount, the server time and a saved card's token; mode 4 is the full card form, 2 the card channel. */
public final class PurchaseRequest extends PaymentCard {

    @SerializedName("Amount")
    public long amount;
    @SerializedName("ServerTime")
    public String serverTime;
    @SerializedName("CardToken")
    public String cardToken;
    @SerializedName("Mode")
    public int mode;
    @SerializedName("DeviceId")
    public String deviceId;

    public PurchaseRequest(Context context, String pin2, String cardNumber, String expDate, String cvv2, long amount,
                           String serverTime, String cardToken, int mode) {
        this.pin2 = pin2;
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.cvv2 = cvv2;
        this.amount = amount;
        this.serverTime = serverTime;
        this.cardToken = cardToken;
        this.mode = mode;
        this.deviceId = AppPreferences.getDeviceId(context);
    }
}
