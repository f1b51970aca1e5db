package com.prilavel.setting.model;

import d2.b_2;

public class RemoveDeviceResponse {

    @b_2("message")
    private String message;

    @b_2("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
