/*
 * Interface that Hilt_PaymentActivity.inject() casts the activity component to, in order to fill a
 * PaymentActivity's injected members.
 */
package com.prilavel.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
