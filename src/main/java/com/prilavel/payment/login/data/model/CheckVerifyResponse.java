/*
 * Gson model for a verify-code response: the @SerializedName keys "message", "registerToken" and
 * "userId" map JSON fields to these strings, and any key absent from the JSON leaves its field
 * null. The setters let code build or patch a response by hand.
 */
package com.prilavel.payment.login.data.model;

import com.google.gson.annotations.SerializedName;
public class CheckVerifyResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("registerToken")
    private String registerToken;

    @SerializedName("userId")
    private String userId;

    public String getMessage() {
        return this.message;
    }

    public String getRegisterToken() {
        return this.registerToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
