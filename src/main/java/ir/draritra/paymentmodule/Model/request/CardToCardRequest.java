/*
 * Gson body, under the SerializedName keys, for verifying a started payment. The constructor fills
 * every field except nonce and takes deviceId from the system's device id.
 */
package ir.draritra.paymentmodule.Model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** Verifies a started payment: the answer of its request sent back with the kind of payment (1 charge, 2 topup, 3 bill, 4 purchase, 5 organization). */
public final class CardToCardRequest {

    @SerializedName("Amount")
    public long amount;
    @SerializedName("Token")
    public String token;
    /**
     * The server time string is passed through unchanged.
     */
    @SerializedName("ServerTime")
    public String serverTime;
    @SerializedName("Type")
    public int type;
    @SerializedName("SavedCard")
    public boolean savedCard;
    @SerializedName("IsSandbox")
    public boolean isSandbox;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("DeviceId")
    public String deviceId;
    /**
     * The constructor does not set this field, so it stays null unless a caller assigns it.
     * SessionHelper.newNonce yields a random UUID string that suits this field.
     */
    @SerializedName("Nonce")
    public String nonce;

    public CardToCardRequest(Context context, long amount, String token, String serverTime, int type, boolean savedCard,
                             boolean isSandbox, String terminalId, String merchantId) {
        this.amount = amount;
        this.token = token;
        this.serverTime = serverTime;
        this.type = type;
        this.savedCard = savedCard;
        this.isSandbox = isSandbox;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.deviceId = AppPreferences.getDeviceId(context);
    }
}
