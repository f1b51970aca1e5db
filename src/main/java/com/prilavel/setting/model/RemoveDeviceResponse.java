/*
 * Gson model holding the "message" and "status" strings of a device-removal reply, exposed through
 * getters.
 */
package com.prilavel.setting.model;

import com.google.gson.annotations.SerializedName;

public class RemoveDeviceResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
