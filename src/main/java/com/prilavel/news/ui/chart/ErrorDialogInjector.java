/*
 * Supplies ChartActivity's errorDialog. injectMembers takes an ErrorDialog from the provider on
 * each call and passes it to the static injectErrorDialog, which writes the package-private field
 * directly and so must share ChartActivity's package.
 */
package com.prilavel.news.ui.chart;

import dagger.MembersInjector;
import dialog.ErrorDialog;

import javax.inject.Provider;

public final class ErrorDialogInjector implements MembersInjector<ChartActivity> {
    private final Provider<ErrorDialog> errorDialogProvider;

    public ErrorDialogInjector(Provider<ErrorDialog> errorDialogProvider) {
        this.errorDialogProvider = errorDialogProvider;
    }

    @Override
    public void injectMembers(ChartActivity chartActivity) {
        injectErrorDialog(chartActivity, this.errorDialogProvider.get());
    }

    public static void injectErrorDialog(ChartActivity activity, ErrorDialog errorDialog) {
        activity.errorDialog = errorDialog;
    }
}
