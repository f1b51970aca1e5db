/*
 * Plain Gson body for the SDK config call. All fields are public strings and there is no
 * constructor, so callers fill them directly, and any field left unset stays null.
 */
package ir.draritra.paymentmodule.Model.request;

import com.google.gson.annotations.SerializedName;

/** The SDK config request. */
public final class SdkConfigRequest {

    @SerializedName("Imei")
    public String imei;
    @SerializedName("AppId")
    public String appId;
    @SerializedName("UserName")
    public String username;
    @SerializedName("Password")
    public String password;
    @SerializedName("Type")
    public String type;
    @SerializedName("Code")
    public String code;
    @SerializedName("PackageName")
    public String packageName;
}
