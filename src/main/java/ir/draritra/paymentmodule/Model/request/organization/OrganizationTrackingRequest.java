/*
 * Gson body asking for an organization payment's tracking token from a tracking key and an area
 * code. Both are kept as strings, and the context is unused.
 */
package ir.draritra.paymentmodule.Model.request.organization;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/** Asks for the tracking token of an organization payment. */
public final class OrganizationTrackingRequest {

    @SerializedName("TrackingKey")
    public String trackingKey;
    @SerializedName("AreaCode")
    public String areaCode;

    public OrganizationTrackingRequest(Context context, String trackingKey, String areaCode) {
        this.trackingKey = trackingKey;
        this.areaCode = areaCode;
    }
}
