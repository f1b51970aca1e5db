/*
 * Lets the fragment component inject a SubscriptionPaymentFragment's fields;
 * Hilt_SubscriptionPaymentFragment.inject calls it through a cast.
 */
package com.prilavel.payment.pay.ui.subscription;

public interface SubscriptionPaymentFragment_GeneratedInjector {
  void injectSubscriptionPaymentFragment(SubscriptionPaymentFragment subscriptionPaymentFragment);
}
