/*
 * Gson body for an organization payment. The typed card nests as Card, and cardNumber is also sent
 * at the top level, so both appear in the JSON.
 */
package ir.draritra.paymentmodule.Model.request.organization;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.request.PaymentCard;

/** Pays an organization (or a donation, without organization code) with the typed card. */
public final class OrganizationPaymentRequest {

    @SerializedName("Card")
    public PaymentCard card;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("Token")
    public String token;
    @SerializedName("ProviderName")
    public String providerName;
    /**
     * This field is separate from card.cardNumber, and nothing here keeps the two equal.
     */
    @SerializedName("CardNumber")
    public String cardNumber;
    @SerializedName("OrganizationCode")
    public String organizationCode;

    public OrganizationPaymentRequest(Context context, PaymentCard card, String terminalId, String merchantId, String token,
                                      String providerName, String cardNumber, String organizationCode) {
        this.card = card;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.token = token;
        this.providerName = providerName;
        this.cardNumber = cardNumber;
        // This is null for a donation, and under Gson's default settings a null field is left out
        // of the JSON.
        this.organizationCode = organizationCode;
    }
}
