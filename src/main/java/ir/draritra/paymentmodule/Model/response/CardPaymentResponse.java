package ir.draritra.paymentmodule.Model.response;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

/** A verified payment: Success true when the bank took the money, with its receipt numbers. */
public class CardPaymentResponse extends GenericResponse {

    @SerializedName("Success")
    public boolean success;
    @SerializedName("Token")
    public String token;
    @SerializedName("RetrivalRefNo")
    public String refNo;
    @SerializedName("SystemTraceNo")
    public String traceNo;
    @SerializedName("Mobile")
    public String mobile;
    /** Extras the presenter hands on to the screen's result; never sent. */
    public transient Bundle extra;
}
