/*
 * Fills three fields of an OtpFragment from dependency providers. injectMembers takes one value
 * from each provider and passes it to a static setter, which assigns the fragment's field
 * directly. The static setters are public, so any one field can also be set on its own.
 */
package com.prilavel.payment.login.ui.otp;

import javax.inject.Provider;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dagger.MembersInjector;

import app.config4.KeyboardHelper;

public final class OtpFragment_MembersInjector implements MembersInjector<OtpFragment> {
  private final Provider<ErrorDialog> errorDialogProvider;

  private final Provider<InfoDialog> paymentResultDialogProvider;

  private final Provider<KeyboardHelper> keyBoardManagerProvider;

  public OtpFragment_MembersInjector(Provider<ErrorDialog> errorDialogProvider,
      Provider<InfoDialog> paymentResultDialogProvider,
      Provider<KeyboardHelper> keyBoardManagerProvider) {
    this.errorDialogProvider = errorDialogProvider;
    this.paymentResultDialogProvider = paymentResultDialogProvider;
    this.keyBoardManagerProvider = keyBoardManagerProvider;
  }

  public static MembersInjector<OtpFragment> create(Provider<ErrorDialog> errorDialogProvider,
      Provider<InfoDialog> paymentResultDialogProvider,
      Provider<KeyboardHelper> keyBoardManagerProvider) {
    return new OtpFragment_MembersInjector(errorDialogProvider, paymentResultDialogProvider, keyBoardManagerProvider);
  }

  @Override
  public void injectMembers(OtpFragment instance) {
    // Calls get() once per provider on each injection, in this order: error dialog, payment result
    // dialog, keyboard helper. If a provider throws, the fields after it are left unset.
    injectErrorDialog(instance, errorDialogProvider.get());
    injectPaymentResultDialog(instance, paymentResultDialogProvider.get());
    injectKeyBoardManager(instance, keyBoardManagerProvider.get());
  }

  /**
   * Writes the field directly, so OtpFragment's errorDialog must be accessible from this package.
   */
  public static void injectErrorDialog(OtpFragment instance, ErrorDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }

  public static void injectPaymentResultDialog(OtpFragment instance,
      InfoDialog paymentResultDialog) {
    instance.paymentResultDialog = paymentResultDialog;
  }

  public static void injectKeyBoardManager(OtpFragment instance, KeyboardHelper keyBoardManager) {
    instance.keyBoardManager = keyBoardManager;
  }
}
