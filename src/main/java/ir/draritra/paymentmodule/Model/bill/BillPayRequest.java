package ir.draritra.paymentmodule.Model.bill;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

/**
 * Adds BillId and PayId strings to the fields inherited from CardPaymentResponse.
 */
public final class BillPayRequest extends CardPaymentResponse {

    @b_2(a = "BillId")
    public String billId;
    @b_2(a = "PayId")
    public String payId;

}
