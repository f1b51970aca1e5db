/*
 * Declares the one hook through which an OtpFragment gets its dependencies injected.
 */
package com.prilavel.payment.login.ui.otp;

public interface OtpFragment_GeneratedInjector {
  void injectOtpFragment(OtpFragment otpFragment);
}
