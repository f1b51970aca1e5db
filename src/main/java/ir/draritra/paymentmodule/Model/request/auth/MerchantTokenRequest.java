/*
 * Gson body that checks the merchant by its purchase token. The constructor sets the token and the
 * system device id; username and mobile remain null unless assigned.
 */
package ir.draritra.paymentmodule.Model.request.auth;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** Verifies the merchant by the token its server issued for this purchase. */
public final class MerchantTokenRequest {

    @SerializedName("Token")
    public String token;
    @SerializedName("UserName")
    public String username;
    @SerializedName("Mobile")
    public String mobile;
    @SerializedName("DeviceId")
    public String deviceId;

    public MerchantTokenRequest(Context context, String token) {
        this.token = token;
        this.deviceId = AppPreferences.getDeviceId(context);
    }
}
