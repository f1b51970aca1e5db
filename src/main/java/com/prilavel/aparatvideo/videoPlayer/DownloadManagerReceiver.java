/*
 * Handles taps on DownloadManager notifications. For each clicked id it checks the downloadVideo
 * table filled by CustomSurfaceView.downloadVideo, and for ids found there it asks DownloadManager
 * for the status. If any of them is still running, DialogActivity opens in a new task with dialog
 * type 1 and that id. Any other broadcast action is ignored.
 */
package com.prilavel.aparatvideo.videoPlayer;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prilavel.activity.DialogActivity;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.DbInitializer;

public class DownloadManagerReceiver extends BroadcastReceiver {
    /**
     * Reset to 0 on each click broadcast; if several clicked downloads are running, the last one
     * in the array wins.
     */
    private long downloadId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Intent dialogIntent;

            downloadId = 0;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            boolean showDialog = false;
            for (long id : ids) {
                DbInitializer.getInstance();
                String[] downloadColumn = {"idDownloadQueue"};
                // id is a long, so the concatenated query holds only digits. Downloads with no row
                // in the table are skipped.
                String wherequery = " where idDownloadQueue = " + id;
                String query = "Select * from downloadVideo" + wherequery;
                Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(query, null);
                boolean isExist = cursor.getCount() > 0;
                cursor.close();

                if (isExist) {
                    DownloadManager.Query mQuery = new DownloadManager.Query();
                    mQuery.setFilterById(id);

                    Cursor mCursor = downloadManager.query(mQuery);
                    // An id that DownloadManager no longer knows yields an empty cursor and is
                    // skipped.
                    if (mCursor.moveToFirst()) {
                        int status = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                        if (status == DownloadManager.STATUS_RUNNING) {
                            showDialog = true;
                            downloadId = id;
                        }
                    }
                    mCursor.close();
                }
            }
            if (showDialog) {
                dialogIntent = new Intent(context, DialogActivity.class);
                // NEW_TASK is required to start an activity from a receiver's context.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("extra_dialog_type", 1);
                dialogIntent.putExtra("extra_download_id", downloadId);
                context.startActivity(dialogIntent);
            }
        }
    }
}
