package com.prilavel.payment.main.data.model;

import d2.b_2;

/**
 * The no-arg constructor leaves code at 0 and every string null. Setters accept null.
 */
public class CheckUidResponse {
    @b_2("code")
    private int code;
    @b_2("r")
    private String registerId;
    @b_2("e")
    private String equation;
    @b_2("u")
    private String userId;
    @b_2("ex")
    private String expireDate;
    @b_2("url")
    private String url;
    @b_2("sku")
    private String productId;
    @b_2("message")
    private String message;

    public CheckUidResponse() {
    }

    /**
     * Arguments follow the field order: registerId before equation, url before productId, and
     * message last. All arguments but code are Strings, so swapped arguments still compile.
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
