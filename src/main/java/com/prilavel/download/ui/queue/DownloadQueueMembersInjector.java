/*
 * Sets the info, warning and error dialogs on a DownloadQueueFragment from three providers. The
 * constructor, or create, captures the providers. injectMembers asks each provider for an instance
 * at call time and writes it into the fragment's field through the static inject methods, in info,
 * warning, error order. Each static method can also be called alone to set one field.
 */
package com.prilavel.download.ui.queue;

import javax.inject.Provider;

import dagger.MembersInjector;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.WarningDialog;
public final class DownloadQueueMembersInjector implements MembersInjector<DownloadQueueFragment> {

    private final Provider<InfoDialog> infoDialogProvider;
    private final Provider<WarningDialog> warningDialogProvider;
    private final Provider<ErrorDialog> errorDialogProvider;

    public DownloadQueueMembersInjector(Provider<InfoDialog> infoDialogProvider, Provider<WarningDialog> warningDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        this.infoDialogProvider = infoDialogProvider;
        this.warningDialogProvider = warningDialogProvider;
        this.errorDialogProvider = errorDialogProvider;
    }

    public static MembersInjector<DownloadQueueFragment> create(Provider<InfoDialog> infoDialogProvider, Provider<WarningDialog> warningDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        return new DownloadQueueMembersInjector(infoDialogProvider, warningDialogProvider, errorDialogProvider);
    }

    @Override
    public void injectMembers(DownloadQueueFragment instance) {
        // get() is called each time injectMembers runs, so injecting two fragments asks every
        // provider twice; whether they receive the same dialog depends on how the providers are
        // scoped.
        injectInfoDialog(instance, infoDialogProvider.get());
        injectWarningDialog(instance, warningDialogProvider.get());
        injectErrorDialog(instance, errorDialogProvider.get());
    }


    public static void injectInfoDialog(DownloadQueueFragment fragment, InfoDialog infoDialog) {
        fragment.infoDialog = infoDialog;
    }

    public static void injectWarningDialog(DownloadQueueFragment fragment, WarningDialog warningDialog) {
        fragment.warningDialog = warningDialog;
    }

    public static void injectErrorDialog(DownloadQueueFragment fragment, ErrorDialog errorDialog) {
        fragment.errorDialog = errorDialog;
    }
}
