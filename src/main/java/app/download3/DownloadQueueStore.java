/*
 * Keeps a download queue in the DownloadQueue SQLite table, with one row per file name, and
 * returns rows as DownloadItem objects. One shared instance holds the context and the open
 * database, so getInstance must return non-null before any other instance method runs, because
 * every query goes through the database field. Rows enter through enqueue with status 2 and change
 * through updateStatus and updateAllPause. getAll, getPending, hasActiveDownloads and nextSession
 * read them back by status, and the pending and pause queries both leave out rows with status 1.
 */
package app.download3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.ContentDatabase2;

import java.util.ArrayList;

import downloadmodel.DownloadItem;

/**
 * Manages the SQLite download queue.
 */
public final class DownloadQueueStore {
    /**
     * Shared by every caller, and set back to null when opening fails, so a later getInstance call
     * tries again.
     */
    public static DownloadQueueStore instance;
    public Context context;
    public SQLiteDatabase database;

    /**
     * Each call replaces the stored context and reopens the database, even when the instance
     * already exists. If open fails, the caller gets null and the cached instance is dropped.
     */
    public static synchronized DownloadQueueStore getInstance(Context context) {
        if (instance == null)
            instance = new DownloadQueueStore();
        instance.context = context;
        if (!instance.open())
            instance = null;
        return instance;
    }

    /**
     * The fixed table name and "if not exists" make repeated calls harmless, so open can run this
     * on every call. Any SQL error is printed and swallowed, and the caller is not told.
     */
    public static void createTable(SQLiteDatabase db) {
        String[] columns = {"FilenNames  text not null  UNIQUE ", "LenFiles  integer not null ", "FilePassVand  text ",
                "Link1 text ", "Link2 text ", "DownloadStatus  integer ", "ErrorCode1  integer ",
                "ErrorCode2  integer ", "Sure text ", "Session integer "};
        String op = "";
        // Joins the first nine column definitions with ", " and appends the tenth with no
        // separator, so the statement never ends in a stray comma.
        for (int i = 0; i < 9; i++)
            op = op + columns[i] + ", ";
        op = op + columns[9];
        try {
            db.execSQL("create table if not exists DownloadQueue (id " + " integer PRIMARY KEY AUTOINCREMENT NOT NULL, " + op + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the database from ContentDatabase2, makes sure the queue table exists, and reports
     * whether a database was obtained.
     */
    public synchronized boolean open() {
        database = ContentDatabase2.getInstance(context).openDatabase();
        if (database != null)
            createTable(database);

        return database != null;
    }

    public void enqueue(int fileSize, int session, String link1, String link2,
                 String fileName, String filePassword) {
        // The file name column is UNIQUE, so an older row for the same file is deleted before the
        // insert. The new row gets a fresh, higher id, which places it last in id order.
        int existingId = findIdByFileName(fileName);
        if (existingId != -1)
            deleteById(existingId);

        ContentValues values = new ContentValues();
        values.put("FilenNames", fileName);
        values.put("LenFiles", fileSize);
        values.put("FilePassVand", filePassword);
        values.put("Link1", link1);
        values.put("Link2", link2);
        // New rows start at status 2, the status hasActiveDownloads looks for. ErrorCode1,
        // ErrorCode2 and Sure stay null.
        values.put("DownloadStatus", 2);
        values.put("Session", session);
        database.insert("DownloadQueue", null, values);
    }

    /**
     * Returns the id of the row with this exact file name, or -1 when there is none. The UNIQUE
     * constraint allows at most one match.
     */
    public int findIdByFileName(String fileName) {
        String[] columns = {"id"};
        String whereClause = "FilenNames = ?";
        Cursor cursor = database.query("DownloadQueue", columns, whereClause,
                new String[]{String.valueOf(fileName)}, null, null, null);
        cursor.moveToFirst();
        int id = -1;
        if (cursor.getCount() > 0)
            id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    public void deleteById(int id) {
        // Builds a literal clause such as "id=7", so no where arguments are needed.
        String whereClause = "id" + '=' + id;
        database.delete("DownloadQueue", whereClause, null);
    }

    public void updateStatus(int itemId, int newStatus) {
        ContentValues values = new ContentValues();
        values.put("DownloadStatus", newStatus);
        String whereClause = "id" + '=' + itemId;
        // The clause holds no "?" placeholders, so the argument array is empty.
        String[] whereArgs = new String[0];
        database.update("DownloadQueue", values, whereClause, whereArgs);
    }

    /**
     * Pauses (status 5) every row that is not finished, so that only the row the user resumes next
     * is started.
     */
    public void updateAllPause() {
        ContentValues values = new ContentValues();
        values.put("DownloadStatus", 5);
        // The status to exclude is passed as the bound string "1". Rows at status 2 are paused as
        // well as any other unfinished state.
        database.update("DownloadQueue", values, "DownloadStatus <> ?", new String[]{"1"});
    }

    /**
     * Returns every row, newest id first. The loop is bounded by getCount, so an empty table
     * yields an empty list.
     */
    public ArrayList<DownloadItem> getAll() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from DownloadQueue ORDER BY id DESC ", null);
        cursor.moveToFirst();
        int i = 0;
        while (i < cursor.getCount()) {
            list.add(fromCursor(cursor));
            cursor.moveToNext();
            ++i;
        }
        cursor.close();
        return list;
    }

    /**
     * Returns rows whose status is not 1, oldest id first. When there are none it returns an empty
     * array rather than null.
     */
    public DownloadItem[] getPending() {
        DownloadItem[] items = new DownloadItem[0];
        String str1 = "id";
        String str2 = "FilenNames";
        String str3 = "LenFiles";
        String str4 = "Link1";
        String str5 = "Link2";
        String str6 = "FilePassVand";
        String str7 = "DownloadStatus";
        String str8 = "ErrorCode1";
        String str9 = "ErrorCode2";
        String str10 = "Session";
        String str11 = "Sure";
        String[] columns = {str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11};
        String whereClause = "DownloadStatus <> 1";
        // The projection order in the columns array fixes the numeric indices read below: 0 is id,
        // 1 is file name, and so on through 9 for Session.
        Cursor cursor = database.query("DownloadQueue", columns, whereClause, null, null, null, "id");
        cursor.moveToFirst();
        int count = cursor.getCount();
        int size = count;
        if (count > 0) {
            items = new DownloadItem[size];
            for (int i = 0; i < size; ++i) {
                items[i] = new DownloadItem();
                items[i].id = cursor.getInt(0);
                items[i].fileName = cursor.getString(1);
                items[i].fileSize = cursor.getInt(2);
                items[i].link1 = cursor.getString(3);
                items[i].link2 = cursor.getString(4);
                items[i].filePassword = cursor.getString(5);
                items[i].downloadStatus = cursor.getInt(6);
                items[i].errorCode1 = cursor.getInt(7);
                items[i].errorCode2 = cursor.getInt(8);
                cursor.getInt(9);

                // Sure is the eleventh projected column, so this name lookup resolves to index 10.
                int sureIndex = cursor.getColumnIndexOrThrow("Sure");
                items[i].sure = cursor.getString(sureIndex);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Gets the session number for the next download.
     * If an item with status 3, 4, 5 or 6 exists, returns the highest session number,
     * otherwise the highest session number + 1.
     */
    public int nextSession() {
        int id;
        // MAX reads the highest session number across all rows, whatever their status.
        Cursor cursor = database.rawQuery("SELECT MAX(Session) FROM DownloadQueue", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(0);
        } else {
            id = 1;
        }
        cursor.close();
        // Only the presence of a row with status 3, 4, 5 or 6 matters here. Only the first such
        // row is read. For example, with MAX(Session) = 4, a paused row gives 4 and no such row
        // gives 5.
        Cursor cursor2 = database.rawQuery("Select * from DownloadQueue" +
                " where DownloadStatus = 3" +
                " or DownloadStatus = 5" +
                " or DownloadStatus = 4" +
                " or DownloadStatus = 6" +
                " order by id", null);

        cursor2.moveToFirst();
        DownloadItem item = null;
        if (cursor2.getCount() > 0) {
            item = fromCursor(cursor2);
        }
        cursor2.close();

        if (item != null)
            return id;
        else
            return id + 1;
    }

    /**
     * True when at least one row has status 2. Only the id column is fetched, because only the
     * count is used.
     */
    public boolean hasActiveDownloads() {
        String[] columns = {"id"};
        String whereClause = "DownloadStatus=2";
        Cursor cursor = database.query("DownloadQueue", columns, whereClause, null, null, null, null);
        cursor.moveToFirst();
        boolean result = (cursor.getCount() > 0);
        cursor.close();
        return result;
    }

    /**
     * Reads the cursor's current row by column name, so the projection must include every column
     * read here, as "select *" does. A missing column throws IllegalArgumentException. The caller
     * must position the cursor first.
     */
    public static DownloadItem fromCursor(Cursor cursor) {
        DownloadItem item = new DownloadItem();
        item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        item.fileName = cursor.getString(cursor.getColumnIndexOrThrow("FilenNames"));
        item.fileSize = cursor.getInt(cursor.getColumnIndexOrThrow("LenFiles"));
        item.link1 = cursor.getString(cursor.getColumnIndexOrThrow("Link1"));
        item.link2 = cursor.getString(cursor.getColumnIndexOrThrow("Link2"));
        item.filePassword = cursor.getString(cursor.getColumnIndexOrThrow("FilePassVand"));
        item.downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("DownloadStatus"));
        item.errorCode1 = cursor.getInt(cursor.getColumnIndexOrThrow("ErrorCode1"));
        item.errorCode2 = cursor.getInt(cursor.getColumnIndexOrThrow("ErrorCode2"));
        cursor.getInt(cursor.getColumnIndexOrThrow("Session"));
        item.sure = cursor.getString(cursor.getColumnIndexOrThrow("Sure"));
        return item;
    }
}
