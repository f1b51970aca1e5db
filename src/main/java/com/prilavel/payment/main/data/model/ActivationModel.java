/*
 * Mutable holder of activation data with public fields. Every field except expireDate also has a
 * matching getter and setter.
 */
package com.prilavel.payment.main.data.model;

public class ActivationModel {
    public String RegisterId;
    public String RegisterEquation;
    public String URI;
    public String CodeSUK;
    public String userId;
    public String expireDate;
    /**
     * Starts as "" rather than null, so it can be read before anything sets it.
     */
    public String message = "";
    /**
     * Starts at 1 until a setter or a direct assignment changes it.
     */
    public int Code = 1;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getCodeSUK() {
        return CodeSUK;
    }

    public void setCodeSUK(String codeSUK) {
        CodeSUK = codeSUK;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRegisterEquation() {
        return RegisterEquation;
    }

    public void setRegisterEquation(String registerEquation) {
        RegisterEquation = registerEquation;
    }

    public String getRegisterId() {
        return RegisterId;
    }

    public void setRegisterId(String registerId) {
        RegisterId = registerId;
    }

    public String getURI() {
        return URI;
    }

    public void setURI(String URI) {
        this.URI = URI;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
