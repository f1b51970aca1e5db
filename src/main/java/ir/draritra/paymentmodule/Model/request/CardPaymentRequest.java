package ir.draritra.paymentmodule.Model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** Asks the bank for a dynamic password for a typed card number or a saved card's token. */
public final class CardPaymentRequest {

    @SerializedName("Amount")
    public Long amount;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("RequestType")
    public int requestType;
    @SerializedName("Token")
    public String token;
    @SerializedName("Pan")
    public String pan;
    @SerializedName("DeviceId")
    public String deviceId;

    public CardPaymentRequest(Context context) {
        this.deviceId = AppPreferences.getDeviceId(context);
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
