/*
 * Gson model for the send-phone response, binding the JSON keys "hashOtp" and "message" to string
 * fields; a key missing from the JSON leaves its field null.
 */
package com.prilavel.payment.login.data.model;

import com.google.gson.annotations.SerializedName;
public class SendPhoneResponse {

    @SerializedName("hashOtp")
    private String hashOtp;

    @SerializedName("message")
    private String message;

    public String getHashOtp() {
        return this.hashOtp;
    }

    public String getMessage() {
        return this.message;
    }

    public void setHashOtp(String hashOtp) {
        this.hashOtp = hashOtp;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
