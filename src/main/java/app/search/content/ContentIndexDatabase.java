/*
 * Looks up and decodes stored text from a per-content SQLite file at basePath + folderName +
 * /data1.dat. open keeps one database and reopens it only when the contentId changes or the handle
 * is gone, and getDatabase reopens it on demand with the last ids. getContentText maps a sure and
 * aye pair through content_index to a content row. It decodes that row's content_value and
 * footenote through Base64TextCodec, using a key from mixDigits, and joins the two with a newline.
 */
package app.search.content;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.FallbackDatabase;

import app.font2.Base64TextCodec;

public final class ContentIndexDatabase extends FallbackDatabase {

    public int contentId;
    public String folderName;
    public String basePath;
    public Cursor cursor;
    public final Base64TextCodec textFormatter;

    public ContentIndexDatabase(Context context, String baseFolderPath) {
        // -1 differs from any non-negative contentId passed in, so the first such open call opens
        // a file.
        contentId = -1;
        basePath = baseFolderPath;
        textFormatter = new Base64TextCodec(context);
    }

    public final boolean open(int contentId, String folderName) {
        // Reopens only for a new contentId or after a failed open or a close; a different folderName
        // with the same contentId keeps the current database.
        if (contentId != this.contentId || database == null || !database.isOpen()) {
            this.contentId = contentId;
            this.folderName = folderName;
            String pathDB = basePath + folderName + "/data1.dat";

            // Any cursor held in the field is closed before the old database is closed and the new
            // path is opened.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            close();
            ensureOpen(pathDB);
        }
        return database != null;
    }

    public final SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            open(contentId, folderName);
        }
        return database;
    }

    /**
     * The inner select finds the indexContent stored for the sure and aye pair. The outer select
     * returns every row sharing that indexContent, and only the first is used, so the aye returned
     * can differ from the one asked for. With no match the result stays {-1, 1}.
     */
    public final int[] queryIndex(int sure, int aye) {

        // content index id and aye
        int[] ret = {-1, 1};

        String sql = ""
                + "select aye,indexContent From content_index WHERE indexContent in "
                + "("
                + "select indexContent From content_index WHERE sure" + "="
                + sure
                + " and aye" + "="
                + aye
                + ")";
        Cursor localCursor = getDatabase().rawQuery(sql, null);

        if (localCursor.getCount() > 0) {
            localCursor.moveToFirst();
            ret[0] = localCursor.getInt(localCursor.getColumnIndexOrThrow("indexContent"));
            ret[1] = localCursor.getInt(localCursor.getColumnIndexOrThrow("aye"));
        }
        localCursor.close();
        return ret;
    }

    public final String getContentText(int contentId, int sure, int aye, String folderName) {

        String raw;

        String retVal = "";
        // The result is an empty string when the database cannot be opened or the pair has no
        // index entry.
        if (open(contentId, folderName)) {

            int[] timeTypeArray = queryIndex(sure, aye);

            int indexContent = timeTypeArray[0];
            int realAye = timeTypeArray[1];

            if (indexContent != -1) {

                String[] selectionArgs = null;

                String selection = "id=" + indexContent;

                Cursor localCursor = getDatabase().query(
                        "content",
                        new String[]{"content_value"},
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null);
                localCursor.moveToFirst();
                if (localCursor.getCount() > 0) {
                    raw = localCursor.getString(localCursor.getColumnIndexOrThrow("content_value"));
                } else {
                    raw = "";
                }
                localCursor.close();

                // The key is built from the aye found by queryIndex, not from the one requested.
                String key = Base64TextCodec.mixDigits(realAye, contentId, sure);

                String formatted = textFormatter.extractText(
                        raw,
                        contentId,
                        key,
                        sure,
                        realAye);

                String footnoteStr = "";

                // With the same contentId, this open keeps the current database. The index is then
                // queried again with the aye already found.
                if (open(contentId, folderName)) {
                    timeTypeArray = queryIndex(sure, realAye);
                    indexContent = timeTypeArray[0];

                    if (indexContent != -1) {
                        realAye = timeTypeArray[1];

                        selection = "id=" + indexContent;

                        localCursor = getDatabase().query(
                                "content",
                                new String[]{"footenote"},
                                selection,
                                selectionArgs,
                                null,
                                null,
                                null);
                        localCursor.moveToFirst();
                        if (localCursor.getCount() > 0) {
                            raw = localCursor.getString(localCursor.getColumnIndexOrThrow("footenote"));
                        } else {
                            raw = "";
                        }
                        localCursor.close();
                        // A null or blank footnote is not decoded, and the result then carries no
                        // appended newline.
                        if (raw != null && !raw.trim().isEmpty()) {
                            key = Base64TextCodec.mixDigits(realAye, contentId, sure);

                            footnoteStr = textFormatter.extractText(raw, contentId, key, sure, realAye);
                        }
                    }
                }

                retVal = formatted;

                if (!footnoteStr.trim().isEmpty()) {
                    retVal = retVal + "\n" + footnoteStr;
                }
            }
        }

        return retVal;
    }
}
