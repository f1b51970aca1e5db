/*
 * Fills WebViewFragment's two dialog fields from providers. injectMembers gets one InfoDialog and
 * one ErrorDialog per call and assigns them through the static setters, which can also be called
 * directly.
 */
package com.prilavel.payment.webview.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import dialog.ErrorDialog;
import dialog.InfoDialog;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<InfoDialog> infoDialogProvider;

  private final Provider<ErrorDialog> errorDialogProvider;

  public WebViewFragment_MembersInjector(Provider<InfoDialog> infoDialogProvider,
      Provider<ErrorDialog> errorDialogProvider) {
    this.infoDialogProvider = infoDialogProvider;
    this.errorDialogProvider = errorDialogProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<InfoDialog> infoDialogProvider,
      Provider<ErrorDialog> errorDialogProvider) {
    return new WebViewFragment_MembersInjector(infoDialogProvider, errorDialogProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Each injection takes new provider.get() results; whether these are new instances depends on
    // the provider.
    injectInfoDialog(instance, infoDialogProvider.get());
    injectErrorDialog(instance, errorDialogProvider.get());
  }

  /**
   * Writes the public field directly, so the fragment's field must stay non-private.
   */
  public static void injectInfoDialog(WebViewFragment instance, InfoDialog infoDialog) {
    instance.infoDialog = infoDialog;
  }

  public static void injectErrorDialog(WebViewFragment instance, ErrorDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }
}
