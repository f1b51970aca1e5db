package com.prilavel.general.network;

import d2.b_2;

/**
 * errorCode stays 0 unless the three-argument constructor sets it. The no-argument constructor
 * leaves status null.
 */
public class APIError {

    @b_2("status")
    private String status;
    @b_2("message")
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
