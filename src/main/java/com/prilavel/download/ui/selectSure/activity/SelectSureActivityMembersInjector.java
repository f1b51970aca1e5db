package com.prilavel.download.ui.selectSure.activity;

import f3.ErrorDialog;
import f3.InfoDialog;
import f3.WarningDialog;

/**
 * Static setters that assign the three dialog fields directly, so those fields must stay visible
 * within this package.
 */
public final class SelectSureActivityMembersInjector implements je.a_2<SelectSureActivity> {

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
