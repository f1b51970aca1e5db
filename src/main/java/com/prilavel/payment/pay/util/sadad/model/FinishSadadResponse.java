/*
 * Gson-mapped body of a Sadad finish reply. Each field is filled from the JSON key named in its
 * SerializedName annotation, so renaming a Java field is harmless, but changing an annotation
 * breaks parsing.
 */
package com.prilavel.payment.pay.util.sadad.model;

import com.google.gson.annotations.SerializedName;
public class FinishSadadResponse {

    /**
     * Gson only overwrites fields whose keys appear in the reply, so expireDate, productId, url
     * and message keep their empty-string defaults when those keys are absent. registerId, status,
     * userId and equation stay null instead.
     */
    @SerializedName("ex")
    private String expireDate = "";

    /**
     * This is a primitive int, so a missing "code" key reads as 0 and cannot be told apart from a
     * real code of 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("equation")
    private String equation;

    @SerializedName("sku")
    private String productId = "";

    @SerializedName("registerId")
    private String registerId;

    @SerializedName("status")
    private String status;

    @SerializedName("url")
    private String url = "";

    @SerializedName("userId")
    private String userId;

    @SerializedName("message")
    private String message = "";

    public int getCode() {
        return code;
    }

    public String getEquation() {
        return equation;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
