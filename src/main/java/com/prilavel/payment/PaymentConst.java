/*
 * Holds one constant, an Android package name in reverse-domain form, filed under an app-store
 * name.
 */
package com.prilavel.payment;

public class PaymentConst {
    public static final String PAYMENT_PACKAGE_APP_STORE = "ir.mservices.market";
}
