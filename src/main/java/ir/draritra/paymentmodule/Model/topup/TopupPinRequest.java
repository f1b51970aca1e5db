/*
 * Gson-mapped pin-charge answer given to ChargeCallback.onOrgRequest: the card-payment fields plus
 * the charge Serial and PinCharge.
 */
package ir.draritra.paymentmodule.Model.topup;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

public final class TopupPinRequest extends CardPaymentResponse {

    @SerializedName("Serial")
    public String serial;

    @SerializedName("PinCharge")
    public String pinCharge;

}
