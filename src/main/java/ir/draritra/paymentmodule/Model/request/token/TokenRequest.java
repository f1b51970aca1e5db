/*
 * Gson body for a merchant purchase. The whole PurchaseRequest, with its card fields, amount,
 * server time, mode and device id, nests as Card. The merchant ids, buy token, order, invoice, a
 * Multiplexing object and extra data sit beside it.
 */
package ir.draritra.paymentmodule.Model.request.token;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.request.PurchaseRequest;
import ir.draritra.paymentmodule.Multiplexing;

/** A purchase for the merchant: the typed card, the merchant's token (BuyToken), order and invoice. */
public final class TokenRequest {

    @SerializedName("Card")
    public PurchaseRequest card;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("BuyToken")
    public String buyToken;
    /**
     * Pin2 is sent at the top level as well as inside card, since PurchaseRequest inherits its own
     * pin2, and nothing here makes the two match.
     */
    @SerializedName("Pin2")
    public String pin2;
    @SerializedName("OrderId")
    public String orderId;
    @SerializedName("InvoiceId")
    public String invoiceId;
    @SerializedName("Multiplexing")
    public Multiplexing multiplexing;
    @SerializedName("AdditionalData")
    public String additionalData;
    /**
     * This is a primitive boolean, so Gson always writes it, and false appears in the JSON rather
     * than being omitted.
     */
    @SerializedName("GetTokenToAdvice")
    public boolean getTokenToAdvice;

    public TokenRequest(Context context, PurchaseRequest card, String terminalId, String merchantId, String buyToken,
                        String pin2, String orderId, String invoiceId, Multiplexing multiplexing, String additionalData,
                        boolean getTokenToAdvice) {
        this.card = card;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.buyToken = buyToken;
        this.pin2 = pin2;
        this.orderId = orderId;
        this.invoiceId = invoiceId;
        this.multiplexing = multiplexing;
        this.additionalData = additionalData;
        this.getTokenToAdvice = getTokenToAdvice;
    }
}
