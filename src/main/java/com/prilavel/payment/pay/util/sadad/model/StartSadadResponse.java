/*
 * Gson-mapped reply to a Sadad start request, carrying the token, the payment id and the merchant
 * and terminal details. Each field binds to the JSON key named in its annotation.
 */
package com.prilavel.payment.pay.util.sadad.model;

import com.google.gson.annotations.SerializedName;
public class StartSadadResponse {

    /**
     * amount, merchantId and terminalId are boxed Integers, so they are null rather than 0 when
     * the reply omits them. Callers that unbox them must check for null first, or they will get a
     * NullPointerException.
     */
    @SerializedName("amount")
    private Integer amount;

    @SerializedName("merchantId")
    private Integer merchantId;

    @SerializedName("message")
    private String message;

    @SerializedName("paymentId")
    private String paymentId;

    @SerializedName("terminalId")
    private Integer terminalId;

    @SerializedName("token")
    private String token;

    public Integer getAmount() {
        return amount;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public Integer getTerminalId() {
        return terminalId;
    }

    public String getToken() {
        return token;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setTerminalId(Integer terminalId) {
        this.terminalId = terminalId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
