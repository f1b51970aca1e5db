package com.prilavel.selectdirectory.activity;

import dialog.ErrorDialog;
import dialog.InfoDialog2;
import membersinjector.MembersInjector;

/**
 * Sets the two dialog fields directly; they must be injected before showErrorDialog or
 * showSuccessFoundFolder reads their builders.
 */
public final class SelectDirectoryActivity_MembersInjector implements MembersInjector<SelectDirectoryActivity> {
  public static void injectErrorDialog(SelectDirectoryActivity instance, ErrorDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }

  public static void injectSuccessFoundFolderDialog(SelectDirectoryActivity instance,
      InfoDialog2 successFoundFolderForDownloadDialog) {
    instance.successFoundFolderForDownloadDialog = successFoundFolderForDownloadDialog;
  }
}
