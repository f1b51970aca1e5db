/*
 * Sets the errorDialog and infoDialog fields of a ContentNewsActivity from two Dagger providers.
 * injectMembers pulls one value from each provider per call, error dialog first, and passes each
 * to a static setter that writes the field directly. The static setters can also be called on
 * their own with a dialog obtained elsewhere.
 */
package com.prilavel.news.ui.detail;

import javax.inject.Provider;

import dagger.MembersInjector;

import dialog.ErrorDialog;
import dialog.InfoDialog;

public final class ContentNewsActivity_MembersInjector implements MembersInjector<ContentNewsActivity> {

    private final Provider<ErrorDialog> errorDialogProvider;
    private final Provider<InfoDialog> infoDialogProvider;

    public ContentNewsActivity_MembersInjector(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog> infoDialogProvider) {
        this.errorDialogProvider = errorDialogProvider;
        this.infoDialogProvider = infoDialogProvider;
    }

    public static MembersInjector<ContentNewsActivity> create(Provider<ErrorDialog> errorDialogProvider, Provider<InfoDialog> infoDialogProvider) {
        return new ContentNewsActivity_MembersInjector(errorDialogProvider, infoDialogProvider);
    }

    @Override
    public void injectMembers(ContentNewsActivity instance) {
        injectErrorDialog(instance, errorDialogProvider.get());
        injectInfoDialog(instance, infoDialogProvider.get());
    }

   /**
    * Writes the field directly, so the activity's field must stay non-private and in this same
    * package.
    */
   public static void injectErrorDialog(ContentNewsActivity activity, ErrorDialog errorDialog) {
      activity.errorDialog = errorDialog;
   }

   public static void injectInfoDialog(ContentNewsActivity activity, InfoDialog infoDialog) {
      activity.infoDialog = infoDialog;
   }
}
