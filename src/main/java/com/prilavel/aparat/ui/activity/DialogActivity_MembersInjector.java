/*
 * Fills DialogActivity's cancelDownloadDialog field from a Provider: injectMembers fetches one
 * WarningDialog and assigns it through the static helper.
 */
package com.prilavel.aparat.ui.activity;

import dagger.MembersInjector;

import dialog.WarningDialog;

import javax.inject.Provider;

public final class DialogActivity_MembersInjector implements MembersInjector<DialogActivity> {
  private final Provider<WarningDialog> cancelDownloadDialogProvider;

  public DialogActivity_MembersInjector(Provider<WarningDialog> cancelDownloadDialogProvider) {
    this.cancelDownloadDialogProvider = cancelDownloadDialogProvider;
  }

  @Override
  public void injectMembers(DialogActivity instance) {
    // Each call asks the provider anew, so repeated injection may assign a different instance,
    // depending on the provider's scope.
    injectCancelDownloadDialog(instance, cancelDownloadDialogProvider.get());
  }

  public static void injectCancelDownloadDialog(DialogActivity instance,
      WarningDialog cancelDownloadDialog) {
    instance.cancelDownloadDialog = cancelDownloadDialog;
  }
}
