/*
 * Dagger MembersInjector that fills four dialog fields of DownloadTafsirSoundFragment. Each
 * injectMembers call pulls one value from each provider and writes it straight into the field
 * through the static setters. Writing the fields directly requires them to be accessible from this
 * package.
 */
package com.prilavel.download.ui.list.tafsirSound;

import javax.inject.Provider;

import dagger.MembersInjector;

import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.InfoDialog2;
import dialog.WarningDialog;

public final class FragmentDialogInjector implements MembersInjector<DownloadTafsirSoundFragment> {

    private final Provider<ErrorDialog> errorDialogProvider;
    private final Provider<InfoDialog> infoDialogProvider;
    private final Provider<InfoDialog2> infoDialog2Provider;
    private final Provider<WarningDialog> warningDialogProvider;

    public FragmentDialogInjector(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog> infoDialogProvider, Provider<InfoDialog2> infoDialog2Provider, Provider<WarningDialog> warningDialogProvider) {
        this.errorDialogProvider = errorDialogProvider;
        this.infoDialogProvider = infoDialogProvider;
        this.infoDialog2Provider = infoDialog2Provider;
        this.warningDialogProvider = warningDialogProvider;
    }

    /**
     * Factory equivalent to the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<DownloadTafsirSoundFragment> create(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog> infoDialogProvider, Provider<InfoDialog2> infoDialog2Provider, Provider<WarningDialog> warningDialogProvider) {
        return new FragmentDialogInjector(errorDialogProvider, infoDialogProvider, infoDialog2Provider, warningDialogProvider);
    }

    @Override
    public void injectMembers(DownloadTafsirSoundFragment instance) {
        // Each call takes new values from the providers, so whether the dialogs are shared depends
        // on how the providers are scoped.
        setErrorDialog(instance, errorDialogProvider.get());
        setInfoDialog(instance, infoDialogProvider.get());
        setSuccessDialog(instance, infoDialog2Provider.get());
        setWarningDialog(instance, warningDialogProvider.get());
    }



    public static void setErrorDialog(DownloadTafsirSoundFragment instance, ErrorDialog errorDialog) {
        instance.errorDialog = errorDialog;
    }

    public static void setInfoDialog(DownloadTafsirSoundFragment instance, InfoDialog infoDialog) {
        instance.infoDialog = infoDialog;
    }

    /**
     * The InfoDialog2 instance goes into the fragment's successDialog field.
     */
    public static void setSuccessDialog(DownloadTafsirSoundFragment instance, InfoDialog2 infoDialog2) {
        instance.successDialog = infoDialog2;
    }

    public static void setWarningDialog(DownloadTafsirSoundFragment instance, WarningDialog warningDialog) {
        instance.warningDialog = warningDialog;
    }



}
