package com.prilavel.payment.pay.util.sadad.model;

import d2.b_2;

/**
 * Every numeric field is an Integer, so a value that was never set stays null.
 */
public class StartSadadResponse {

    @b_2("amount")
    private Integer amount;

    @b_2("merchantId")
    private Integer merchantId;

    @b_2("message")
    private String message;

    @b_2("paymentId")
    private String paymentId;

    @b_2("terminalId")
    private Integer terminalId;

    @b_2("token")
    private String token;

    public Integer getAmount() {
        // This can return null. Unboxing it into an int, as with merchantId and terminalId, would
        // then throw a NullPointerException.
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
