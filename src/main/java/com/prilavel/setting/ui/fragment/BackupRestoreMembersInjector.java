/*
 * Dagger members injector for BackupRestoreFragment: it holds a Provider of DialogParams, and on
 * each injectMembers call it asks that provider for a value and writes it into the fragment's
 * showMessageRestore field.
 */
package com.prilavel.setting.ui.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.options.DialogParams;

public final class BackupRestoreMembersInjector implements MembersInjector<BackupRestoreFragment> {

    private final Provider<DialogParams> showMessageRestoreProvider;

    public BackupRestoreMembersInjector(Provider<DialogParams> showMessageRestoreProvider) {
        this.showMessageRestoreProvider = showMessageRestoreProvider;
    }

    public static MembersInjector<BackupRestoreFragment> create(Provider<DialogParams> showMessageRestoreProvider) {
        return new BackupRestoreMembersInjector(showMessageRestoreProvider);
    }

    @Override
    public void injectMembers(BackupRestoreFragment instance) {
        injectShowMessageRestore(instance, showMessageRestoreProvider.get());
    }


  /**
   * Static, so a caller that already holds a DialogParams can set the field without a provider;
   * the direct assignment needs the field to be visible within this package.
   */
  public static void injectShowMessageRestore(BackupRestoreFragment instance,
      DialogParams showMessageRestore) {
    instance.showMessageRestore = showMessageRestore;
  }
}
