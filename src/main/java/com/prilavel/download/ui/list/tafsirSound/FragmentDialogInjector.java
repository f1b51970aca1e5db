package com.prilavel.download.ui.list.tafsirSound;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.InfoDialog2;
import dialog.WarningDialog;

/**
 * Static setters write the dialog fields straight onto the fragment instance. A repeated call
 * overwrites the earlier dialog.
 */
public final class FragmentDialogInjector implements je.a_2<DownloadTafsirSoundFragment> {


    public static void setErrorDialog(DownloadTafsirSoundFragment instance, ErrorDialog errorDialog) {
        instance.errorDialog = errorDialog;
    }

    public static void setInfoDialog(DownloadTafsirSoundFragment instance, InfoDialog infoDialog) {
        instance.infoDialog = infoDialog;
    }

    public static void setSuccessDialog(DownloadTafsirSoundFragment instance, InfoDialog2 infoDialog2) {
        instance.successDialog = infoDialog2;
    }

    public static void setWarningDialog(DownloadTafsirSoundFragment instance, WarningDialog warningDialog) {
        instance.warningDialog = warningDialog;
    }



}
