/*
 * Holds the two modules that register OtpViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule supplies a constant true flag.
 */
package com.prilavel.payment.login.ui.otp;

import androidx.lifecycle.ViewModel;

public final class OtpViewModel_HiltModules {
  private OtpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OtpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
