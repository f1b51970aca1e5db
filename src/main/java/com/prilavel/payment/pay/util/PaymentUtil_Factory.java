/*
 * Dagger factory for PaymentUtil: get() pulls a Context from the injected provider on each call
 * and passes it to newInstance, so every call builds a new PaymentUtil.
 */
package com.prilavel.payment.pay.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentUtil_Factory implements Factory<PaymentUtil> {
  private final Provider<Context> mContextProvider;

  public PaymentUtil_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static PaymentUtil_Factory create(Provider<Context> mContextProvider) {
    return new PaymentUtil_Factory(mContextProvider);
  }

  /**
   * Builds a PaymentUtil straight from a Context, without going through the provider.
   */
  public static PaymentUtil newInstance(Context mContext) {
    return new PaymentUtil(mContext);
  }

  @Override
  public PaymentUtil get() {
    return newInstance(mContextProvider.get());
  }
}
