package ir.draritra.paymentmodule.Model.topup.operator;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

/**
 * Adds a Serial string to the fields of CardPaymentResponse.
 */
public final class TopupSerialRequest extends CardPaymentResponse {

    @b_2(a = "Serial")
    public String serial;

}
