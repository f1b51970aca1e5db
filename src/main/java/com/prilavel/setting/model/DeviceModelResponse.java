/*
 * Gson model of one device entry: the JSON field "token" fills deviceId, and the "me" flag is read
 * through getMe.
 */
package com.prilavel.setting.model;

import com.google.gson.annotations.SerializedName;

public class DeviceModelResponse {

    @SerializedName("token")
    private String deviceId;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("me")
    private boolean me;

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final boolean getMe() {
        return this.me;
    }
}
