/*
 * Fills the warning, info and error dialog fields of a SelectSureActivity from three providers.
 * The constructor, or create, captures the providers. injectMembers asks each provider for an
 * instance at call time and assigns it through the matching static setter, in warning, info, error
 * order. The static setters write the field directly and can be used on their own.
 */
package com.prilavel.download.ui.selectSure.activity;

import javax.inject.Provider;

import dagger.MembersInjector;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.WarningDialog;
public final class SelectSureActivityMembersInjector implements MembersInjector<SelectSureActivity> {

    private final Provider<WarningDialog> warningDialogProvider;
    private final Provider<InfoDialog> infoDialogProvider;
    private final Provider<ErrorDialog> errorDialogProvider;

    public SelectSureActivityMembersInjector(Provider<WarningDialog> warningDialogProvider, Provider<InfoDialog> infoDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        this.warningDialogProvider = warningDialogProvider;
        this.infoDialogProvider = infoDialogProvider;
        this.errorDialogProvider = errorDialogProvider;
    }

    public static MembersInjector<SelectSureActivity> create(Provider<WarningDialog> warningDialogProvider, Provider<InfoDialog> infoDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        return new SelectSureActivityMembersInjector(warningDialogProvider, infoDialogProvider, errorDialogProvider);
    }

    @Override
    public void injectMembers(SelectSureActivity instance) {
        // Each call fetches from the providers again, so whether two activities share a dialog
        // instance depends on how the providers are scoped.
        injectWarningDialog(instance, warningDialogProvider.get());
        injectInfoDialog(instance, infoDialogProvider.get());
        injectErrorDialog(instance, errorDialogProvider.get());
    }


    public static void injectWarningDialog(SelectSureActivity activity,
                                           WarningDialog warningDialog) {
        activity.warningDialog = warningDialog;
    }

    public static void injectInfoDialog(SelectSureActivity activity,
                                        InfoDialog infoDialog) {
        activity.infoDialog = infoDialog;
    }

    public static void injectErrorDialog(SelectSureActivity activity,
                                         ErrorDialog errorDialog) {
        activity.errorDialog = errorDialog;
    }
}
