/*
 * Mutable record of one store purchase: order id, product id, signature, time, token, developer
 * payload, item type, the original JSON text, and an integer status. The fields are public and are
 * also exposed through getters and setters. Callers can therefore read and write them either way.
 */
package com.prilavel.payment.pay.data.model;

public class PurchaseModel {

    /**
     * Every string starts as an empty string, so an instance from the no-argument constructor
     * returns "" rather than null. The full constructor overwrites these values and can set null.
     */
    public String orderid = "", productId = "", signature = "", time = "", token = "", payload = "", itemType = "", originalJson = "";
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public int status;

    /**
     * Parameter order differs from field order: status comes sixth, between token and payload.
     * Positional calls must follow this signature, not the field list.
     */
    public PurchaseModel(String orderid, String productId, String signature,
                         String time, String token, int status, String payload,
                         String itemType, String originalJson) {
        this.orderid = orderid;
        this.productId = productId;
        this.signature = signature;
        this.time = time;
        this.token = token;
        this.status = status;
        this.payload = payload;
        this.itemType = itemType;
        this.originalJson = originalJson;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPayload() {
        return payload;
    }

    public String getProductId() {
        return productId;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Keeps the empty-string and zero defaults from the field declarations.
     */
    public PurchaseModel() {
    }

}
