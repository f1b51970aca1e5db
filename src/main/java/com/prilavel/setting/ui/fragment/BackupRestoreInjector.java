/*
 * Contract a component fulfils to inject dependencies into a BackupRestoreFragment.
 */
package com.prilavel.setting.ui.fragment;

public interface BackupRestoreInjector {
    void injectBackupRestoreFragment(BackupRestoreFragment fragment);
}
