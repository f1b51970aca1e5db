package ir.draritra.paymentmodule.Model;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

/** The SDK config: whether this merchant app may pay, its session values, and the card-channel eligibilities (2 = allowed). */
public final class PaymentEligibility extends BaseResponse {

    @SerializedName("Valid")
    public boolean valid;
    @SerializedName("SessionKey")
    public String sessionKey;
    @SerializedName("Token")
    public String token;
    @SerializedName("Key")
    public String key;
    @SerializedName("Time")
    public String time;
    @SerializedName("FingerPrint")
    public String fingerPrint;
    @SerializedName("ChargeEligibility")
    public int chargeEligibility;
    @SerializedName("BillEligibility")
    public int billEligibility;
}
