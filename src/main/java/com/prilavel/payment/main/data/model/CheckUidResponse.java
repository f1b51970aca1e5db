/*
 * Holds the reply of the user-id check in the form Gson reads it. Short JSON keys are mapped onto
 * descriptive Java fields through SerializedName.
 */
package com.prilavel.payment.main.data.model;

import com.google.gson.annotations.SerializedName;
public class CheckUidResponse {
    @SerializedName("code")
    private int code;
    /**
     * The JSON keys are abbreviated: "r", "e", "u", "ex" and "sku" fill registerId, equation,
     * userId, expireDate and productId. Renaming a Java field leaves parsing unchanged. Changing a
     * SerializedName value changes which JSON key is read.
     */
    @SerializedName("r")
    private String registerId;
    @SerializedName("e")
    private String equation;
    @SerializedName("u")
    private String userId;
    @SerializedName("ex")
    private String expireDate;
    @SerializedName("url")
    private String url;
    @SerializedName("sku")
    private String productId;
    @SerializedName("message")
    private String message;

    /**
     * Gson can build the object through this empty constructor. Any key missing from the JSON
     * leaves its string field null and code at 0.
     */
    public CheckUidResponse() {
    }

    /**
     * Sets all eight fields at once, in the same order as the field declarations.
     */
    public CheckUidResponse(int code, String registerId, String equation, String userId, String expireDate, String url, String productId, String message) {
        this.code = code;
        this.registerId = registerId;
        this.equation = equation;
        this.userId = userId;
        this.expireDate = expireDate;
        this.url = url;
        this.productId = productId;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getEquation() {
        return equation;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
