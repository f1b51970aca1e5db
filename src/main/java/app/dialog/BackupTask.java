/*
 * Backs up the primary database to a file in the backup directory on a background thread and
 * reports the outcome in a Snackbar. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground returns an Integer result code, and onPostExecute turns that code into a message
 * and dismisses the dialog. The activity field must be set before execution because onPreExecute
 * dereferences it, and progressDialog is shared between the two UI-thread callbacks.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import androidx.concurrent.futures.BuilderAndCentring;
import androidx.fragment.app.FragmentActivity;

import app.coords.IntTriple;
import app.db.NewsTable;
import app.file.FileUtils;
import app.telralor.data.PersonalTelralorDatabase;
import app.telralor.data.ViewUtils;
import progress.ProgressDialog;

import com.google.android.material.snackbar.Snackbar;
import com.prilavel.hablolmatin.R;

import database.PrimaryDatabase;

import storage.notes.NotesDatabase;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

@SuppressLint({"StaticFieldLeak"})
public final class BackupTask extends  AsyncTask {

    // Created in onPreExecute, then dismissed and cleared in onPostExecute; a dialog left from an
    // earlier run is dismissed before a new one is made.
    public ProgressDialog progressDialog;

    // Context for the databases, the backup directory and strings; onPostExecute skips the
    // Snackbar when it is null or finishing.
    public FragmentActivity activity;

    // Parent view for the result Snackbar.
    public View anchorView;

    public static final int RESULT_NONE = 0;

    // Returns 1 when the backup file was written, 2 when external storage is not mounted or the
    // backup directory is empty, 4 when the database copy fails, and 6 when the notes, news and
    // personal telralor counts are all zero.
    public final Object doInBackground(Object[] objs) {
        Object result;
        int resultCode = 0;
        Object[] vector = objs;
        SQLiteDatabase database = null;
        IntTriple intTriple = com.google.gson.internal.AppGlobals.jalaliToday();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so a run at 14:05 in the default
        // time zone gives hour 14 and minute 5.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        FragmentActivity activity = this.activity;
        NotesDatabase notesDatabase = NotesDatabase.getInstance(activity);
        // resultCode is still 0 here. The backup proceeds if any of the notes, news or personal
        // telralor sources has at least one row.
        if(resultCode < notesDatabase.countNotes(database) || (resultCode < NewsTable.getInstance().countRows(database))
                || (resultCode < PersonalTelralorDatabase.getInstance(activity).countPersonalKhatms(database)))
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Manual_");
            sb.append(intTriple.first);
            sb.append("_");
            sb.append(intTriple.second);
            sb.append("_");
            sb.append(intTriple.third);
            sb.append("_");
            sb.append(hour);
            sb.append("_");
            sb.append(minute);
            // For a date triple (12, 7, 3) at 14:05 this yields Manual_12_7_3_14_5; fields are not
            // zero-padded, so two runs in the same minute produce the same name.
            String backupName = sb.toString();
            String dirBackup;
            StringBuilder sbString;
            // Environment reports the string mounted only when external storage is readable and
            // writable; any other state ends with code 2.
            if(!Environment.getExternalStorageState().equals("mounted")) {
                resultCode = 2;
            }
            else {
                dirBackup = ViewUtils.getBackupDirectory(activity);
                if(dirBackup.isEmpty()) {
                    resultCode = 2;
                }
                else {
                    sbString = BuilderAndCentring.newBuilder(ViewUtils.getBackupDirectory(activity));
                    sbString.append(File.separator);
                    sbString.append(backupName);
                    sbString.append(".tmp");
                    // The copy goes to a .tmp name first and is renamed to .bkf only after the
                    // copy reports success, so a failed copy leaves no .bkf file from this run.
                    String tmpBackupName = sbString.toString();
                    // openDatabase is called so dbPath can be read as the copy source.
                    if (PrimaryDatabase.getInstance().dbPath == null) {
                        PrimaryDatabase.getInstance().openDatabase();
                    }
                        String databaseFile = PrimaryDatabase.getInstance().dbPath;
                        // Close the database until no open handle remains, so the file can be copied
                        while (true) {
                            // The loop ends only when database is null or reports closed, so it
                            // relies on close() reaching one of those states.
                            SQLiteDatabase db = PrimaryDatabase.getInstance().database;
                            if (db == null || !db.isOpen()) {
                                break;
                            }
                            PrimaryDatabase.getInstance().close();
                        }
                        boolean success = FileUtils.copyFileByPath(databaseFile, tmpBackupName);


                    // copyResult 5 marks a successful copy and 4 a failed one; resultCode starts
                    // at 4 and becomes 1 only on the success branch.
                    int copyResult = 4;
                    if (success) copyResult = 5;
                    resultCode = 4;
                    if(copyResult == 5) {
                        // The same .tmp path is rebuilt from dirBackup; the final name differs
                        // only in its .bkf extension.
                        String backupTmpPath = BuilderAndCentring.newBuilder(dirBackup) + File.separator + backupName + ".tmp";
                        String realBackupName = dirBackup + File.separator + backupName + ".bkf";
                        File file = new File(realBackupName);
                        File backupTmpFile = new File(backupTmpPath);
                        backupTmpFile.renameTo(file);
                        resultCode = 1;
                    }
                }
            }
            result = resultCode;
        }
        else {
            // Code 6 means there was nothing to back up, and no file is created.
            result = 6;
        }
        return result;
    }

    // Runs on the UI thread with the Integer from doInBackground; the dialog is dismissed even
    // when the activity is gone, so it does not outlive the task.
    public final void onPostExecute(final Object result) {
        Integer resultCode  = (Integer)result;
        if(this.activity != null && !this.activity.isFinishing()) {
            String backupPath;
            int lastIndexOf;
            int length;
            Snackbar make;
            StringBuilder progressMessage;
            int n = resultCode.intValue();
            final FragmentActivity hostActivity = activity;
            final View anchor = anchorView;
            if(n == 1) {
                backupPath = ViewUtils.getBackupDirectory(hostActivity);
                // Keeps the last path segment: for /storage/emulated/0/Backups the start index
                // falls after the final separator and gives Backups; with no separator lastIndexOf
                // is -1, the start is 0 and the whole path is used.
                lastIndexOf = backupPath.lastIndexOf(File.separator) + 1;
                length = backupPath.length();
                Object[] printfStyle = new Object[1];
                printfStyle[0] = backupPath.substring(lastIndexOf, length);
                progressMessage = new StringBuilder();
                // backup_task_string_2 is a format string whose single argument is the folder
                // name.
                progressMessage.append(String.format(hostActivity.getString(R.string.backup_task_string_2), printfStyle));

            } else {
                n = resultCode.intValue();
                // Codes 2 and 4 share the general failure string and code 6 has its own; both get
                // the numeric code appended, for example ( ErrorCode: 4 ).
                if (n != 6) {
                    progressMessage = new StringBuilder();
                    progressMessage.append(hostActivity.getString(R.string.backup_task_string));

                } else {
                    progressMessage = new StringBuilder();
                    progressMessage.append(hostActivity.getString(R.string.backup_task_string_3));

                }
                progressMessage.append(" ( ErrorCode: ");
                progressMessage.append(resultCode);
                progressMessage.append(" )");

            }
            Object progressStr = progressMessage.toString();
            // Duration 0 is Snackbar.LENGTH_LONG.
            make = Snackbar.make(anchor, (String)progressStr, 0);

            make.show();

        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    // Runs on the UI thread before doInBackground.
    public final void onPreExecute() {
        ProgressDialog progressDialog = this.progressDialog;
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.backup_task_progress_dialog_message));
        Dialog dialog = this.progressDialog.dialog;
        if (dialog != null) {
            // Non-cancelable, so the back button cannot dismiss it while the database file is
            // closed and being copied.
            dialog.setCancelable(false);
        }

        this.progressDialog.setIndeterminate(false);
        ProgressDialog progressDialog2 = this.progressDialog;
        CancelListener onCancelListener = new CancelListener();
        Dialog getDialog2  = progressDialog2.dialog;
        if (getDialog2 != null) {
            getDialog2.setOnCancelListener(onCancelListener);
        }
        this.progressDialog.show();
    }
}
