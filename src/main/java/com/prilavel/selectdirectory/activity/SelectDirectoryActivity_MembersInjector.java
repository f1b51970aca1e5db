/*
 * Assigns the activity's two dialog fields, taking one value from each provider on every
 * injectMembers call. The static inject methods write the package-private fields directly, so the
 * injector must stay in the activity's package.
 */
package com.prilavel.selectdirectory.activity;

import javax.inject.Provider;

import dialog.ErrorDialog;
import dialog.InfoDialog2;
import dagger.MembersInjector;

public final class SelectDirectoryActivity_MembersInjector implements MembersInjector<SelectDirectoryActivity> {

    /**
     * Supplies the error dialog used by showErrorDialog.
     */
    private final Provider<ErrorDialog> errorDialogProvider;
    /**
     * Supplies the dialog that confirms the found download folder.
     */
    private final Provider<InfoDialog2> successFoundFolderForDownloadDialogProvider;

    public SelectDirectoryActivity_MembersInjector(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog2> successFoundFolderForDownloadDialogProvider) {
        this.errorDialogProvider = errorDialogProvider;
        this.successFoundFolderForDownloadDialogProvider = successFoundFolderForDownloadDialogProvider;
    }

    public static MembersInjector<SelectDirectoryActivity> create(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog2> successFoundFolderForDownloadDialogProvider) {
        return new SelectDirectoryActivity_MembersInjector(errorDialogProvider, successFoundFolderForDownloadDialogProvider);
    }

    /**
     * The error dialog is assigned before the success dialog.
     */
    @Override
    public void injectMembers(SelectDirectoryActivity instance) {
        injectErrorDialog(instance, errorDialogProvider.get());
        injectSuccessFoundFolderDialog(instance, successFoundFolderForDownloadDialogProvider.get());
    }

  public static void injectErrorDialog(SelectDirectoryActivity instance, ErrorDialog errorDialog) {
    instance.errorDialog = errorDialog;
  }

  public static void injectSuccessFoundFolderDialog(SelectDirectoryActivity instance,
      InfoDialog2 successFoundFolderForDownloadDialog) {
    instance.successFoundFolderForDownloadDialog = successFoundFolderForDownloadDialog;
  }
}
