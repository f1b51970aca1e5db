/*
 * Gson model for the consume responses of MarketPaymentApi, for both the subscription and reserve
 * flows. It maps short JSON keys to readable field names. Gson fills the fields by reflection,
 * using the SerializedName keys, so renaming a Java field leaves the wire format unchanged.
 * Changing an annotation value breaks decoding of server replies. Every field is a String, so the
 * status and expiry values reach callers unparsed.
 */
package com.prilavel.payment.pay.data.model;

import com.google.gson.annotations.SerializedName;
public class ConfirmPaymentResponse {
    @SerializedName("status")
    private String status;
    /**
     * Single-letter keys such as r, e and u must match the server's JSON exactly, or the field
     * stays null.
     */
    @SerializedName("r")
    private String registerId;
    @SerializedName("e")
    private String equation;
    @SerializedName("u")
    private String userId;
    /**
     * The expiry date is kept as the raw string the server sends, with no date parsing.
     */
    @SerializedName("ex")
    private String expireDate;
    @SerializedName("url")
    private String url;
    /**
     * The JSON key sku fills productId.
     */
    @SerializedName("sku")
    private String productId;
    @SerializedName("message")
    private String message;

    public ConfirmPaymentResponse(String status, String registerId, String equation,
                                  String userId, String expireDate, String url,
                                  String productId, String message) {
        this.status = status;
        this.registerId = registerId;
        this.equation = equation;
        this.userId = userId;
        this.expireDate = expireDate;
        this.url = url;
        this.productId = productId;
        this.message = message;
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

    /**
     * The no-argument constructor leaves every field null until Gson or the setters assign values.
     */
    public ConfirmPaymentResponse() {
    }

}
