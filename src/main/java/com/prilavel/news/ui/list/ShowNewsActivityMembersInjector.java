/*
 * Dagger members injector that fills the three dialog fields of a ShowNewsActivity. The
 * constructor or create stores one provider per dialog type. injectMembers asks each provider for
 * an instance and hands it to the matching static setter, in the order info, warning, error. The
 * static setters can also be called on their own to set a single field.
 */
package com.prilavel.news.ui.list;

import javax.inject.Provider;

import dagger.MembersInjector;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.WarningDialog;

public final class ShowNewsActivityMembersInjector implements MembersInjector<ShowNewsActivity> {

    private final Provider<InfoDialog> infoDialogProvider;
    private final Provider<WarningDialog> warningDialogProvider;
    private final Provider<ErrorDialog> errorDialogProvider;

    public ShowNewsActivityMembersInjector(Provider<InfoDialog> infoDialogProvider, Provider<WarningDialog> warningDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        this.infoDialogProvider = infoDialogProvider;
        this.warningDialogProvider = warningDialogProvider;
        this.errorDialogProvider = errorDialogProvider;
    }

    public static MembersInjector<ShowNewsActivity> create(Provider<InfoDialog> infoDialogProvider, Provider<WarningDialog> warningDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        return new ShowNewsActivityMembersInjector(infoDialogProvider, warningDialogProvider, errorDialogProvider);
    }

    @Override
    public void injectMembers(ShowNewsActivity instance) {
        // get() is called on every injection, so each activity receives whatever instance its
        // provider supplies at that moment.
        injectInfoDialog(instance, infoDialogProvider.get());
        injectWarningDialog(instance, warningDialogProvider.get());
        injectErrorDialog(instance, errorDialogProvider.get());
    }

    /**
     * The setter writes the field directly, so the activity's field must be accessible from this
     * package.
     */
    public static void injectInfoDialog(ShowNewsActivity activity, InfoDialog infoDialog) {
        activity.infoDialog = infoDialog;
    }

    public static void injectWarningDialog(ShowNewsActivity activity, WarningDialog warningDialog) {
        activity.warningDialog = warningDialog;
    }

    public static void injectErrorDialog(ShowNewsActivity activity, ErrorDialog errorDialog) {
        activity.errorDialog = errorDialog;
    }
}
