/*
 * Gson body for buying a topup service. It nests the typed card as Card and carries price and
 * amount as separate longs.
 */
package ir.draritra.paymentmodule.Model.request.charge.topup;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.request.PaymentCard;

/** Buys a topup service with the typed card: the price with the service's tax and the face amount. */
public final class TopupRequest {

    @SerializedName("Card")
    public PaymentCard card;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("Token")
    public String token;
    /**
     * serviceCode and topupType are ints here, while TopupServicesRequest sends its type as a
     * string.
     */
    @SerializedName("ServiceCode")
    public int serviceCode;
    @SerializedName("TopupType")
    public int topupType;
    @SerializedName("Mobile")
    public String mobile;
    @SerializedName("Price")
    public long price;
    @SerializedName("Amount")
    public long amount;
    @SerializedName("ProviderId")
    public String providerId;

    public TopupRequest(Context context, PaymentCard card, String terminalId, String merchantId, String token,
                        int serviceCode, int topupType, String mobile, long price, long amount, String providerId) {
        this.card = card;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.token = token;
        this.serviceCode = serviceCode;
        this.topupType = topupType;
        this.mobile = mobile;
        // The constructor does no arithmetic linking price and amount, so any tax must already be
        // included in the price it receives.
        this.price = price;
        this.amount = amount;
        this.providerId = providerId;
    }
}
