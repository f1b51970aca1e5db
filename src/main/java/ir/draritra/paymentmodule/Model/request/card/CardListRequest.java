/*
 * Gson body asking for a user's saved cards by user id and system device id.
 * AppPreferences.getUserId yields 0 when no id is stored.
 */
package ir.draritra.paymentmodule.Model.request.card;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import ir.draritra.paymentmodule.Helper.AppPreferences;

/** Lists the user's saved cards. */
public final class CardListRequest {

    @SerializedName("UserId")
    public long userId;
    @SerializedName("DeviceId")
    public String deviceId;

    public CardListRequest(Context context, long userId) {
        this.userId = userId;
        this.deviceId = AppPreferences.getDeviceId(context);
    }
}
