/*
 * Gson-mapped tracking answer given to OrganizationTrackingCallback.onSuccess, carrying the
 * response code, request unique id, token, tracking value and mobile; it is Serializable.
 */
package ir.draritra.paymentmodule.Model.token;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TokenResponse implements Serializable {

    @SerializedName("ResponseCode")
    public String responseCode;

    @SerializedName("RequestUniqueId")
    public String requestUniqueId;

    @SerializedName("Token")
    public String token;


    @SerializedName("Tracking")
    public String tracking;
    @SerializedName("Mobile")
    public String mobile;
}
