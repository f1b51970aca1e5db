package com.prilavel.setting.ui.fragment;

import injection.MembersInjector;
import app.options.DialogParams;

/**
 * Assigns showMessageRestore directly, so that field must stay visible within this package.
 */
public final class BackupRestoreMembersInjector implements MembersInjector<BackupRestoreFragment> {

  public static void injectShowMessageRestore(BackupRestoreFragment instance,
      DialogParams showMessageRestore) {
    instance.showMessageRestore = showMessageRestore;
  }
}
