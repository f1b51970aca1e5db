package ir.draritra.paymentmodule.Model.topup;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

/**
 * Adds Serial and PinCharge strings to the fields of CardPaymentResponse.
 */
public final class TopupPinRequest extends CardPaymentResponse {

    @b_2(a = "Serial")
    public String serial;

    @b_2(a = "PinCharge")
    public String pinCharge;

}
