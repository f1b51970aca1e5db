/*
 * Gson-mapped topup verification answer given to ChargeVerifyCallback.onTopupSerial: the
 * card-payment fields plus the charge Serial.
 */
package ir.draritra.paymentmodule.Model.topup.operator;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

public final class TopupSerialRequest extends CardPaymentResponse {

    @SerializedName("Serial")
    public String serial;

}
