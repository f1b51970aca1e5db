/*
 * Carries an error's status and message, which Gson maps from the JSON keys status and message,
 * plus a public errorCode that defaults to 0.
 */
package com.prilavel.general.network;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("status")
    private String status;
    /**
     * Starts as an empty string, so an instance built without a message returns "" rather than
     * null.
     */
    @SerializedName("message")
    private String message = "";
    public int errorCode;

    public APIError(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public APIError(String status, String message, int errorCode) {
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
    }

    public APIError() {
    }

    public final String getMessage() {
        return message;
    }
}
