package wh;

import android.database.Cursor;

import app.telralor.data.HistoryDatabaseHelper;
import database.PrimaryDatabase;

/**
 * The videos the media tab queued for download (downloadVideo table, one row per DownloadManager
 * id in idDownloadQueue).
 */
public final class DownloadRepository {
    private static final DownloadRepository INSTANCE = new DownloadRepository();

    public static DownloadRepository getInstance() {
        return INSTANCE;
    }

    /** Whether a row of downloadVideo holds this DownloadManager id. */
    public boolean existDownloadedVideo(long idDownloadQueue) {
        HistoryDatabaseHelper.openDownloadVideoTable();
        try (Cursor cursor = PrimaryDatabase.getInstance().getDatabase().rawQuery(
                "select id from downloadVideo where idDownloadQueue = ?", new String[]{String.valueOf(idDownloadQueue)})) {
            return cursor.getCount() > 0;
        }
    }
}
