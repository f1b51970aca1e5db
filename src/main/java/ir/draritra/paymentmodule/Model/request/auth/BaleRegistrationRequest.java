/*
 * Gson body for registering the device with the bank. The constructor fills the activation code,
 * platform, device id, request id and IMEI. Username, password, token and appId stay null until
 * they are assigned.
 */
package ir.draritra.paymentmodule.Model.request.auth;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/** Registers the user's device with the bank; the answer carries the working key and user id. */
public final class BaleRegistrationRequest {

    @SerializedName("ActivationCode")
    public String activationCode;
    @SerializedName("Platform")
    public String platform;
    @SerializedName("DeviceId")
    public String deviceId;
    @SerializedName("RequestId")
    public String requestId;
    @SerializedName("Imei")
    public String imei;
    @SerializedName("UserName")
    public String username;
    @SerializedName("Password")
    public String password;
    @SerializedName("Token")
    public String token;
    @SerializedName("AppId")
    public String appId;

    /**
     * Unlike most requests here, deviceId comes from the caller rather than AppPreferences, and
     * the context parameter is not used.
     */
    public BaleRegistrationRequest(Context context, String activationCode, String platform, String deviceId,
                                   String requestId, String imei) {
        this.activationCode = activationCode;
        this.platform = platform;
        this.deviceId = deviceId;
        this.requestId = requestId;
        this.imei = imei;
    }
}
