package ir.draritra.paymentmodule.Model.request.charge.topup;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/** Lists the topup services of a kind ("1" charge, "2" internet package). */
public final class TopupServicesRequest {

    @SerializedName("TopupType")
    public String topupType;

    public TopupServicesRequest(Context context, String topupType) {
        this.topupType = topupType;
    }
}
