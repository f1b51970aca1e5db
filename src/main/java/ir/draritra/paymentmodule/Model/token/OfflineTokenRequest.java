/*
 * Gson-mapped offline verification answer given to OrganizationVerifyCallback.onSuccess. It adds
 * OfflineCode to the inherited card-payment fields and is Serializable.
 */
package ir.draritra.paymentmodule.Model.token;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

import java.io.Serializable;

public final class OfflineTokenRequest extends CardPaymentResponse implements Serializable {

    @SerializedName("OfflineCode")
    public String offlineCode;

    /**
     * Has no SerializedName, so Gson reads it from the JSON key that matches the field name,
     * "offlineToken".
     */
    public String offlineToken;

}
