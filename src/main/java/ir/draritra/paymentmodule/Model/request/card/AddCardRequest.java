/*
 * Gson body for saving a card under a user id. It sends the pan, expiry and CVV2 as flat fields
 * rather than a nested PaymentCard, plus the system device id.
 */
package ir.draritra.paymentmodule.Model.request.card;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** Saves a card for the user. */
public final class AddCardRequest {

    @SerializedName("UserId")
    public long userId;
    @SerializedName("Cvv2")
    public String cvv2;
    @SerializedName("ExpDate")
    public String expDate;
    @SerializedName("Pan")
    public String pan;
    /**
     * This is a string field, so the ConfirmBody JSON travels as text inside it rather than as a
     * nested object.
     */
    @SerializedName("ConfirmBody")
    public String confirmBody;
    @SerializedName("DeviceId")
    public String deviceId;

    public AddCardRequest(Context context, long userId, String cvv2, String expDate, String pan, String confirmBody) {
        this.userId = userId;
        this.cvv2 = cvv2;
        this.expDate = expDate;
        this.pan = pan;
        this.confirmBody = confirmBody;
        this.deviceId = AppPreferences.getDeviceId(context);
    }
}
