package com.prilavel.payment.pay.util.sadad.model;

import d2.b_2;

/**
 * Every getter returns the field exactly as stored, with no null or empty checks.
 */
public class FinishSadadResponse {

    @b_2("ex")
    private String expireDate = "";

    /**
     * As an int this reads 0 until set. The String fields equation, registerId, status and userId
     * read null until set.
     */
    @b_2("code")
    private int code;

    @b_2("equation")
    private String equation;

    @b_2("sku")
    private String productId = "";

    @b_2("registerId")
    private String registerId;

    @b_2("status")
    private String status;

    @b_2("url")
    private String url = "";

    @b_2("userId")
    private String userId;

    @b_2("message")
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
