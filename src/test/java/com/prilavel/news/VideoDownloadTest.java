/*
 * Queues a video in the system download manager, records its queue id in downloadVideo, then
 * broadcasts a notification click for that id. The test checks that the app opens DialogActivity
 * showing the dialog_string_3 title, and that its OK button finishes the page, deletes the row and
 * removes the request from the download manager. queuedRows gives the row count for the deletion
 * check.
 */
package com.prilavel.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.prilavel.AppTest;
import com.prilavel.aparat.ui.activity.DialogActivity;
import com.prilavel.hablolmatin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.telralor.data.HistoryDatabaseHelper;
import database.PrimaryDatabase;

/** The system download notification of a queued video, tapped, offers to cancel it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest extends AppTest {

    /**
     * Counts the downloadVideo rows whose idDownloadQueue equals id; try-with-resources closes the
     * cursor even if getCount throws.
     */
    static int queuedRows(long id) {
        try (Cursor c = PrimaryDatabase.getInstance().getDatabase().rawQuery(
                "select id from downloadVideo where idDownloadQueue = ?", new String[]{String.valueOf(id)})) {
            return c.getCount();
        }
    }

    @Test
    public void tappedDownloadNotificationCancelsTheQueuedVideo() {
        home();
        // A video queued as the player's download menu does (nothing in the program builds that
        // menu): the system download manager holds it, running, and downloadVideo records its id.
        DownloadManager dm = app().getSystemService(DownloadManager.class);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server.url() + "/files/video_502.mp4"));
        long id = dm.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // The table has to exist before the insert below, so the row can be written on a fresh
        // database.
        HistoryDatabaseHelper.openDownloadVideoTable();
        ContentValues row = new ContentValues();
        row.put("videoId", "502");
        // This stores the id that enqueue returned, so the row, the broadcast and the final checks
        // all refer to the same download.
        row.put("idDownloadQueue", id);
        row.put("videoName", "video");
        PrimaryDatabase.getInstance().getDatabase().insert("downloadVideo", null, row);

        Intent tap = new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Setting the package delivers the broadcast only to this app's receivers.
        tap.setPackage(app().getPackageName());
        tap.putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[]{id});
        app().sendBroadcast(tap);
        // Idling the main looper lets the receiver run and start its activity before the
        // started-activity check reads it.
        idle();
        Intent next = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives DialogActivity the extras the receiver put in.
        DialogActivity page = Robolectric.buildActivity(DialogActivity.class, next).setup().get();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.dialog_string_3), ((TextView) shown.findViewById(R.id.titleView)).getText().toString());

        assertUsable(shown.getWindow().getDecorView());
        tap(shown.findViewById(R.id.but_ok));
        assertTrue(page.isFinishing());
        // Zero rows means OK deleted this id's downloadVideo row.
        assertEquals(0, queuedRows(id));
        // Null means the request was also removed from the download manager.
        assertNull(shadowOf(dm).getRequest(id));
    }
}
