package com.prilavel.setting.model;

import d2.b_2;

public class DeviceModelResponse {

    @b_2("token")
    private String deviceId;

    @b_2("deviceModel")
    private String deviceModel;

    @b_2("me")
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
