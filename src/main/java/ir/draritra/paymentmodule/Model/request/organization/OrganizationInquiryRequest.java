/*
 * Gson body for the status query of an organization payment. Username, mobile and tracking token
 * are stored as given, and the context is not used.
 */
package ir.draritra.paymentmodule.Model.request.organization;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/** Asks how an organization payment stands by its tracking token. */
public final class OrganizationInquiryRequest {

    @SerializedName("UserName")
    public String username;
    @SerializedName("Mobile")
    public String mobile;
    @SerializedName("Tracking")
    public String tracking;

    public OrganizationInquiryRequest(Context context, String username, String mobile, String tracking) {
        this.username = username;
        this.mobile = mobile;
        this.tracking = tracking;
    }
}
