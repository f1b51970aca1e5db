/*
 * Mutable holder for what a Sadad finish call should send: either a JSON payload, used when
 * isExistData is true, or a bare result code, plus an exception flag. The finish services read
 * isExistData first to decide which one goes into the request body.
 */
package com.prilavel.payment.pay.util.sadad.model;

import com.google.gson.JsonObject;

public class FinishSadadDataModel {

    private JsonObject data;
    private boolean isException;
    private boolean isExistData;
    private int resCode;

    public JsonObject getData() {
        return data;
    }

    public int getResCode() {
        return resCode;
    }

    public boolean isException() {
        return isException;
    }

    public boolean isExistData() {
        return isExistData;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public void setExistData(boolean existData) {
        isExistData = existData;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public FinishSadadDataModel() {
    }

    /**
     * Sets only the exception flag, so data stays null, isExistData stays false and resCode stays
     * 0; a finish service given this model would send resCode 0.
     */
    public FinishSadadDataModel(boolean isException) {
        this.isException = isException;
    }
}
