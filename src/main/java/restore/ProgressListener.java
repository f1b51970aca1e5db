package restore;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prilavel.core.dialog.ListDialog;

import java.io.File;

import app.file.FileUtils;
import app.telralor.data.ViewUtils;
import database.PrimaryDatabase;
import model.content.ContentRecord;

/**
 * Restores a backup chosen in the restore list (BackupRestoreFragment): a .bkf file is a copy of
 * the main database (written by app/dialog/BackupTask), so restoring copies it back over that
 * database and reopens it. The outcome goes to listener: 1 restored, 2 failed, 3 nothing to
 * restore.
 */
public final class ProgressListener implements ListDialog.SelectOptionListener {

    /** Hears the outcome of a restore. */
    public interface ResultListener {
        void onResultRestore(int resultCode, boolean resultSyncListSetting);
    }

    public Activity activity;
    public Object viewHelper;
    public ResultListener listener;
    /** The backups found in path, newest first; title is the file name without extension. */
    public ContentRecord[] results = new ContentRecord[0];

    public Context getContext() {
        return activity;
    }

    /** The folder backups are written to and read from. */
    public String getPath() {
        return ViewUtils.getBackupDirectory(activity);
    }

    @Override
    public void selectOptionConfirmPressed(int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= results.length || results[selectedIndex] == null) {
            notifyResult(3);
            return;
        }
        ContentRecord record = results[selectedIndex];
        if (!record.enabled) {
            // A list backup (.bks) is not a copy of the main database and cannot replace it.
            notifyResult(2);
            return;
        }
        File backup = new File(getPath(), record.title + (record.enabled ? ".bkf" : ".bks"));
        notifyResult(restore(backup) ? 1 : 2);
    }

    @Override
    public void selectOptionBackPressed() {
    }

    private boolean restore(File backup) {
        if (!backup.exists()) {
            return false;
        }
        PrimaryDatabase primary = PrimaryDatabase.getInstance();
        if (primary.dbPath == null) {
            primary.openDatabase();
        }
        String databaseFile = primary.dbPath;
        // Every open handle is closed before the file is replaced.
        while (true) {
            SQLiteDatabase db = primary.database;
            if (db == null || !db.isOpen()) {
                break;
            }
            primary.close();
        }
        boolean copied = databaseFile != null && FileUtils.copyFileByPath(backup.getPath(), databaseFile);
        primary.openDatabase();
        return copied;
    }

    private void notifyResult(int code) {
        if (listener != null) {
            listener.onResultRestore(code, false);
        }
    }
}
