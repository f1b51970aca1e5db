/*
 * Gson-mapped bill payment answer: the card-payment response fields it inherits, plus the bill's
 * BillId and PayId.
 */
package ir.draritra.paymentmodule.Model.bill;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

public final class BillPayRequest extends CardPaymentResponse {

    @SerializedName("BillId")
    public String billId;
    @SerializedName("PayId")
    public String payId;

}
