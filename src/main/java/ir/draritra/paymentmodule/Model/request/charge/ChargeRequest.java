/*
 * Gson body for buying a charge. It nests the typed card as Card and adds the terminal, merchant,
 * token, operator and mobile number.
 */
package ir.draritra.paymentmodule.Model.request.charge;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.request.PaymentCard;

/** Buys a charge with the typed card. */
public final class ChargeRequest {

    @SerializedName("Card")
    public PaymentCard card;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("Token")
    public String token;
    @SerializedName("ProviderId")
    public String providerId;
    @SerializedName("Mobile")
    public String mobile;

    /**
     * There is no amount and no device id. The context is unused and every argument is stored as
     * given.
     */
    public ChargeRequest(Context context, PaymentCard card, String terminalId, String merchantId, String token,
                         String providerId, String mobile) {
        this.card = card;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.token = token;
        this.providerId = providerId;
        this.mobile = mobile;
    }
}
