/*
 * Keeps news items in a SQLite table named TABALE_NEWS on the shared database from
 * PrimaryDatabase, with static methods to create and extend the table, read one item, count rows
 * and update fields. getColumnDefinitions is the one schema list: createTable joins it into a
 * CREATE statement and addMissingColumns replays each entry as an ALTER TABLE, so both depend on
 * it holding exactly 28 entries. getInstance creates the table as a side effect and returns null
 * when that fails. Reads go through getNews into a NewsItem, and writes use either raw SQL or
 * ContentValues through updateNewsRow.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.BooleanPreferenceAndText;
import android.support.v4.media.session.TopicSubscriptionLogger;

import database.PrimaryDatabase;
import model.NewsItem;

public final class NewsTable {

    /**
     * Set back to null by getInstance whenever table creation fails, so the next call builds a new
     * instance and tries again.
     */
    public static NewsTable instance = null;

    public NewsTable() {}

    /**
     * Synchronized so concurrent first calls share one instance; every call reruns the
     * create-if-not-exists statement, and on failure the field is cleared and null is returned.
     */
    public synchronized static NewsTable getInstance() {
        if (instance == null)
            instance = new NewsTable();
        instance.getClass();
        SQLiteDatabase db = getDatabase();
        if (!createTable(db))
            instance = null;
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return PrimaryDatabase.getInstance().getDatabase();
    }

    // Joins the first 27 column definitions with ", " and appends the last one
    public static boolean createTable(SQLiteDatabase db) {
        String[] definitions = NewsTable.getColumnDefinitions();
        String columns = "";
        int i = 0;
        while (true) {
            int j = 27;
            // The loop exits only through this branch, after indexes 0 to 26 have been added. With
            // 28 definitions index 27 is the language column; a longer array would have its extra
            // entries left out, and a shorter one would throw ArrayIndexOutOfBoundsException.
            if (i >= j) {
                columns = androidx.concurrent.futures.BuilderAndCentring.newBuilder(columns).append(definitions[j]).toString();
                try {
                    // The id column is an autoincrement key separate from idnew, which the other
                    // methods match on; "if not exists" leaves an older table unchanged, so new
                    // columns reach it only through addMissingColumns.
                    db.execSQL("create table if not exists TABALE_NEWS (id  integer PRIMARY KEY AUTOINCREMENT NOT NULL, " + columns + ");");
                    return true;
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                    return false;
                }
            }
            columns = BooleanPreferenceAndText.finishWith(androidx.concurrent.futures.BuilderAndCentring.newBuilder(columns), definitions[i], ", ");
            i += 1;
        }
    }

    /**
     * Counts rows by fetching only the id column and reading the cursor count; a null db falls
     * back to the shared database, and an exception before the count is printed and leaves the
     * result 0.
     */
    public static int countRows(SQLiteDatabase db) {
        int index = 0;
        String[] stringArray = {"id"};
        try {
            if (db == null) db = getDatabase();
            Cursor cursor = db.query("TABALE_NEWS", stringArray, null, null, null, null, null);
            index = cursor.getCount();
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return index;
    }

    /**
     * Reads the first row whose idnew matches, with trms excluding rows whose read_st is 5. With
     * no match, the NewsItem is returned with its default field values, so callers can tell a miss
     * only by inspecting its fields.
     */
    public static NewsItem getNews(int id) {
        String trms = " AND read_st<>5";
        String sql = TopicSubscriptionLogger.idBetween(id, "SELECT * FROM TABALE_NEWS WHERE idnew=", trms);
        Cursor cursor = getDatabase().rawQuery(sql, null);
        NewsItem newsItem = new NewsItem();
        int c = cursor.getCount();
        if (c > 0) {
            cursor.moveToFirst();
            newsItem.idNews = cursor.getInt(cursor.getColumnIndexOrThrow("idnew"));
            newsItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            newsItem.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            newsItem.content2 = cursor.getString(cursor.getColumnIndexOrThrow("content2"));

            newsItem.imageLink1 = cursor.getString(cursor.getColumnIndexOrThrow("imagelink1"));
            newsItem.imageLink2 = cursor.getString(cursor.getColumnIndexOrThrow("imagelink2"));
            newsItem.imageLink3 = cursor.getString(cursor.getColumnIndexOrThrow("imagelink3"));
            newsItem.source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
            newsItem.statusIc = cursor.getString(cursor.getColumnIndexOrThrow("statusIc"));

            newsItem.repeated = cursor.getInt(cursor.getColumnIndexOrThrow("repeated"));
            newsItem.timeRepeated = cursor.getInt(cursor.getColumnIndexOrThrow("timerepeated"));

            newsItem.backColor = cursor.getString(cursor.getColumnIndexOrThrow("backColor"));
            newsItem.fontColor = cursor.getString(cursor.getColumnIndexOrThrow("fontColor"));

            newsItem.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("likeCount"));
            newsItem.readStatus = Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow("read_st")));
            newsItem.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            newsItem.titleNotify = cursor.getString(cursor.getColumnIndexOrThrow("titleNotify"));

            newsItem.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("likeCount"));
            newsItem.likeStatus = cursor.getInt(cursor.getColumnIndexOrThrow("likeST"));
            newsItem.countVisitor = cursor.getInt(cursor.getColumnIndexOrThrow("countVisitor"));
            newsItem.sendStatus = Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow("send_st")));
            // Defaults are set first because getColumnIndexOrThrow throws IllegalArgumentException
            // for an absent column; for example, on a table without groupType, poll is read,
            // groupType stays 1 and item is never set.
            newsItem.poll = "";
            newsItem.groupType = 1;
            try {
                newsItem.poll = cursor.getString(cursor.getColumnIndexOrThrow("poll"));
                newsItem.groupType = cursor.getInt(cursor.getColumnIndexOrThrow("groupType"));
                newsItem.item = cursor.getInt(cursor.getColumnIndexOrThrow("item"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cursor.close();
        return newsItem;
    }

    /**
     * Returns a new array on each call. createTable and addMissingColumns hard-code 27 as the last
     * index and 28 as the count, so adding a definition means updating both numbers too.
     */
    public static String[] getColumnDefinitions() {
        return new String[]{"idnew  integer NOT NULL", "title  text NOT NULL", "imagelink1 TEXT", "content text NOT NULL", "imagelink2  TEXT", "content2 TEXT",
                "imagelink3  TEXT", "comment text", "read_st integer DEFAULT(0)", "send_st integer DEFAULT(0)", "date text", "likeCount  integer DEFAULT(0)",
                "likeST integer DEFAULT(-1)", "countVisitor  integer DEFAULT(0)", "titleNotify text", "isNotify integer DEFAULT (0)", "ShowNotify integer DEFAULT(0)",
                "source TEXT", "statusIc TEXT", "repeated  INTEGER  DEFAULT(0)", "timerepeated  INTEGER", "backColor TEXT(6)", "fontColor TEXT(6)", "countRepeated  INTEGER DEFAULT(0) ",
                "groupType  INTEGER DEFAULT(1) ", "poll  TEXT ", "item INTEGER DEFAULT(-1)", "language  text "};
    }

    /**
     * Runs only when the table exists or was just created. SQLite rejects ADD for a column that is
     * already present; that error is printed and the loop moves on, so only columns missing from
     * an older table are added, with their DEFAULT clauses.
     */
    public static void addMissingColumns(SQLiteDatabase db) {
        if (createTable(db)) {
            String[] strings = getColumnDefinitions();
            int i = 0;
            while (i < 28) {
                String columnDefinition = strings[i];
                try {
                    db.execSQL("ALTER TABLE TABALE_NEWS ADD " + columnDefinition);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                i++;
            }
        }
    }

    /**
     * Overwrites every listed column of the rows whose idnew equals id. Unlike the other updates,
     * exceptions from execSQL reach the caller. Int arguments are written straight into the SQL
     * text, while the 15 strings are bound as ? parameters.
     */
    public static void updateNews(int id, String mainTitle, String title, String comment, String date, int isNotify, int likeCount, int countVisitor,
                                  String imagelink1, String content, String imagelink2, String content2, String imagelink3,
                                  String source, String statusIc, int repeated, int timeRepeated, String backColor, String fontColor,
                                  int groupType, String poll, String language) {

        StringBuilder sb = new StringBuilder();

        sb.append("UPDATE TABALE_NEWS SET  titleNotify=?,");
        sb.append("title=?,");
        sb.append("comment=?, ");
        sb.append("date=?, ");
        sb.append("isNotify=").append(isNotify).append(", ");
        sb.append("likeCount=").append(likeCount).append(", ");
        sb.append("countVisitor=").append(countVisitor).append(", ");
        sb.append("imagelink1=?,");
        sb.append("content=?,");
        sb.append("imagelink2=?,");
        sb.append("content2=?,");
        sb.append("imagelink3=?,");
        sb.append("source=?,");
        sb.append("statusIc=?,");
        sb.append("repeated=").append(repeated).append(",");
        sb.append("timerepeated=").append(timeRepeated).append(" , ");
        sb.append("backColor=?,");
        sb.append("fontColor=?,");
        sb.append("groupType=").append(groupType).append(",");
        sb.append("poll=?,");
        sb.append("language=? ");
        sb.append(" WHERE idnew=").append(id).append(" ;");
        // The bind array must follow the order of the ? marks: titleNotify takes mainTitle, then
        // title, comment and date, the image links interleaved with content and content2, source,
        // statusIc, backColor, fontColor, poll and language.
        String sql = sb.toString();
        // String.valueOf stores a null argument as the text "null"
        getDatabase().execSQL(sql, new Object[]{String.valueOf(mainTitle), String.valueOf(title), String.valueOf(comment),
                String.valueOf(date), String.valueOf(imagelink1), String.valueOf(content), String.valueOf(imagelink2),
                String.valueOf(content2), String.valueOf(imagelink3), String.valueOf(source), String.valueOf(statusIc),
                String.valueOf(backColor), String.valueOf(fontColor), String.valueOf(poll), String.valueOf(language)});
    }

    /**
     * idList must already be a parenthesised id list such as (1,2,3), since it is pasted as is into
     * the IN clause. Errors are printed and ignored.
     */
    /** Marks the news item as sent (send_st = 1) once the server accepted its hit. */
    public static void updateSendST(int idNews) {
        ContentValues values = new ContentValues();
        values.put("send_st", 1);
        updateNewsRow(idNews, values);
    }

    /** Stores the user's like state and the item's like count. */
    public static void updateLikeST(int idNews, int likeSt, int likeCount) {
        ContentValues values = new ContentValues();
        values.put("likeST", likeSt);
        values.put("likeCount", likeCount);
        updateNewsRow(idNews, values);
    }

    /** Stores the poll option the user chose for the news item. */
    public static void updateItemPoll(int idNews, int item) {
        ContentValues values = new ContentValues();
        values.put("item", item);
        updateNewsRow(idNews, values);
    }

    /**
     * Shared by updateSendST, updateLikeST and updateItemPoll. It changes only the columns in
     * values, for rows whose idnew equals idNews, which is passed as a bound argument; with no
     * matching row nothing changes, and errors are printed, not thrown.
     */
    private static void updateNewsRow(int idNews, ContentValues values) {
        try {
            getDatabase().update("TABALE_NEWS", values, "idnew=?", new String[]{String.valueOf(idNews)});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Example: readStatus 2 with idList "(4,7)" runs UPDATE TABALE_NEWS SET read_st=2 WHERE idnew
     * in (4,7); a read_st of 5 also makes getNews skip those rows.
     */
    public static void updateReadStatus(int readStatus, String idList) {
        try {
            String sql = "UPDATE TABALE_NEWS SET  read_st=" + readStatus + "  WHERE  idnew in " + idList + ";";
            getDatabase().execSQL(sql);
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }
}
