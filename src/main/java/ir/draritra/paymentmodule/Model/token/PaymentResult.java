/*
 * Gson-mapped organization inquiry result given to OrganizationInquiryCallback.onSuccess. It holds
 * the token, short and full messages, response code, amount, provider name, server time and
 * reference number, and is Serializable.
 */
package ir.draritra.paymentmodule.Model.token;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentResult implements Serializable {

    @SerializedName("Token")
    public String token;
    @SerializedName("ShortMessage")
    public String shortMessage;
    @SerializedName("Message")
    public String message;
    @SerializedName("ResponseCode")
    public String responseCode;
    @SerializedName("Amount")
    public long amount;

    @SerializedName("ProviderName")
    public String providerName;
    @SerializedName("ServerTime")
    public long serverTime;
    @SerializedName("RefNo")
    public String refNo;
}
