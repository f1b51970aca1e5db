/*
 * Carries an error status and message, which Gson fills from the JSON keys status and message,
 * plus an errorCode that only the three-argument constructor sets.
 */
package com.prilavel.core.network;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("status")
    private String status;

    public int errorCode;

    public final String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    /**
     * If Gson builds the object through this constructor, a body without a message key leaves
     * getMessage returning an empty string rather than null.
     */
    public APIError() {
        message = "";
    }

    public APIError(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public APIError(String ex, String msg, int errorCode) {
        this.status = ex;
        this.message = msg;
        this.errorCode = errorCode;
    }
}
