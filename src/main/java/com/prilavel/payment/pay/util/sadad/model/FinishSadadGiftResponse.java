package com.prilavel.payment.pay.util.sadad.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply to confirming a gift paid through the bank gateway: status done or failed, a
 * message (empty: the default text is shown) and the page to open next.
 */
public class FinishSadadGiftResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getUrl() {
        return url;
    }
}
