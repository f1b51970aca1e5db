/*
 * Mutable holder for a URL, a product id and a payment port. The product and port match the pair
 * that goToPaymentFragment takes as separate arguments.
 */
package com.prilavel.payment.pay.data.model;

public class PaymentNavigatorModel {

    private String url;
    private String productId;
    /**
     * Primitive int, so it can never be null.
     */
    private int paymentPort;

    public PaymentNavigatorModel(String url, String productId, int paymentPort) {
        this.url = url;
        this.productId = productId;
        this.paymentPort = paymentPort;
    }

    public int getPaymentPort() {
        return paymentPort;
    }

    public String getProductId() {
        return productId;
    }

    public String getUrl() {
        return url;
    }

    public void setPaymentPort(int paymentPort) {
        this.paymentPort = paymentPort;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
