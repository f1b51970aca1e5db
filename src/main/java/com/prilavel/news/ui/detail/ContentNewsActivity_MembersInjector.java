package com.prilavel.news.ui.detail;

import dialog.ErrorDialog;
import dialog.InfoDialog;

/**
 * Static setters for ContentNewsActivity's dialogs. They assign the package-visible fields
 * directly, so those fields must not become private.
 */
public final class ContentNewsActivity_MembersInjector implements je.a_2<ContentNewsActivity> {
   public static void injectErrorDialog(ContentNewsActivity activity, ErrorDialog errorDialog) {
      activity.errorDialog = errorDialog;
   }

   public static void injectInfoDialog(ContentNewsActivity activity, InfoDialog infoDialog) {
      activity.infoDialog = infoDialog;
   }
}
