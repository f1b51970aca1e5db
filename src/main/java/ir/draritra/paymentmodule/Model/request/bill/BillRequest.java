/*
 * Gson body for a bill payment. The typed card nests as a Card object in the JSON, while the ids,
 * token, bill and pay identifiers and the amount sit beside it.
 */
package ir.draritra.paymentmodule.Model.request.bill;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.request.PaymentCard;

/** Pays a bill with the typed card. */
public final class BillRequest {

    @SerializedName("Card")
    public PaymentCard card;
    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("Token")
    public String token;
    @SerializedName("BillId")
    public String billId;
    @SerializedName("PayId")
    public String payId;
    @SerializedName("Amount")
    public long amount;

    /**
     * The context is unused and no device id is attached. The card is kept by reference, so later
     * edits to that object appear in the serialized JSON.
     */
    public BillRequest(Context context, PaymentCard card, String terminalId, String merchantId, String token,
                       String billId, String payId, long amount) {
        this.card = card;
        this.terminalId = terminalId;
        this.merchantId = merchantId;
        this.token = token;
        this.billId = billId;
        this.payId = payId;
        this.amount = amount;
    }
}
