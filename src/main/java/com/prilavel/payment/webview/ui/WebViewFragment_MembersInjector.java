package com.prilavel.payment.webview.ui;

import dialog.ErrorDialog;
import dialog.InfoDialog;

/**
 * Assigns WebViewFragment's dialog fields directly, so infoDialog and errorDialog must stay public
 * and non-final.
 */
public final class WebViewFragment_MembersInjector implements je.a_2<WebViewFragment> {
  private final eg.a_2<InfoDialog> infoDialogProvider;

  private final eg.a_2<ErrorDialog> errorDialogProvider;

  public WebViewFragment_MembersInjector(eg.a_2<InfoDialog> infoDialogProvider,
      eg.a_2<ErrorDialog> errorDialogProvider) {
    this.infoDialogProvider = infoDialogProvider;
    this.errorDialogProvider = errorDialogProvider;
  }

  public static je.a_2<WebViewFragment> create(eg.a_2<InfoDialog> infoDialogProvider,
      eg.a_2<ErrorDialog> errorDialogProvider) {
    return new WebViewFragment_MembersInjector(infoDialogProvider, errorDialogProvider);
  }

  /**
   * Calls get() on each provider field once per injection, the info dialog first.
   */
  @Override
  public void injectMembers(WebViewFragment instance) {
    injectInfoDialog(instance, infoDialogProvider.get());
    injectErrorDialog(instance, errorDialogProvider.get());
  }

  public static void injectInfoDialog(WebViewFragment instance, InfoDialog infoDialog) {
    instance.infoDialog = infoDialog;
  }

  public static void injectErrorDialog(WebViewFragment instance, ErrorDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }
}
