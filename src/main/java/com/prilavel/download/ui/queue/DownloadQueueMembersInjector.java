package com.prilavel.download.ui.queue;

import f3.ErrorDialog;
import f3.InfoDialog;
import f3.WarningDialog;

/**
 * Static setters that assign each dialog field on DownloadQueueFragment directly, so those fields
 * must stay visible within this package.
 */
public final class DownloadQueueMembersInjector implements je.a_2<DownloadQueueFragment> {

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
