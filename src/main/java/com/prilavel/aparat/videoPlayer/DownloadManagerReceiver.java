/*
 * Reacts to clicks on system download notifications. It queries DownloadManager for each clicked
 * id that DownloadRepository knows, and if one of them is still running, it opens DialogActivity
 * in a new task with that id.
 */
package com.prilavel.aparat.videoPlayer;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prilavel.aparat.ui.activity.DialogActivity;

import wh.DownloadRepository;

public class DownloadManagerReceiver extends BroadcastReceiver {
    public long downloadId;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            //Get all download references
            downloadId = 0;
            long[] referenceId = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            boolean isFoundRunningDownload = false;

            for (long referenceIdItem : referenceId) {
                if (DownloadRepository.getInstance().existDownloadedVideo(referenceIdItem)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(referenceIdItem);
                    Cursor cursor = downloadManager.query(query);
                    try {
                        //Extract the download status.
                        if (cursor.moveToFirst() &&
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                            isFoundRunningDownload = true;
                            // The loop does not stop at the first match, so the last running id
                            // wins: if clicked ids [5, 9] are both running, downloadId ends at 9.
                            downloadId = referenceIdItem;
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even when reading the
                        // status throws.
                        cursor.close();
                    }
                }
            }
            if (isFoundRunningDownload) {
                Intent dialogIntent = new Intent(context, DialogActivity.class);
                // Required because the activity is started from a receiver's context, not from an
                // activity.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("extra_dialog_type", 1);
                dialogIntent.putExtra("extra_download_id", downloadId);
                context.startActivity(dialogIntent);
            }
        }
    }
}
