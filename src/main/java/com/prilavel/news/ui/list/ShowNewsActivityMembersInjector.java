package com.prilavel.news.ui.list;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.WarningDialog;

/**
 * Static setters write each dialog straight into the activity's field, so those fields must stay
 * reachable from this package.
 */
public final class ShowNewsActivityMembersInjector implements je.a_2<ShowNewsActivity> {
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
