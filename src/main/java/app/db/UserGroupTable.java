/*
 * Maintains user_group_tbl, a link table pairing idGroup with idNews on the shared database.
 * getInstance creates the table when the database is available and returns null otherwise, and
 * deleteByNewsIds removes the links for a set of news ids.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.e_2;

import androidx.browser.trusted.TwoPartText;

import database.PrimaryDatabase;

public final class UserGroupTable {
    public static UserGroupTable instance = null;

    public UserGroupTable() {}


    public synchronized static UserGroupTable getInstance() {
        if (instance == null)
            instance = new UserGroupTable();
        UserGroupTable groupTable = instance;
        groupTable.getClass();
        SQLiteDatabase db = PrimaryDatabase.getInstance().getDatabase();
        if (db != null) {
            // Any error from the create statement is swallowed without logging, so the instance is
            // still returned even if no table was made.
            try {
                PrimaryDatabase.getInstance().getDatabase().execSQL("create table if not exists user_group_tbl (id integer PRIMARY KEY autoincrement,"
                        + "idGroup INTEGER NOT NULL,"
                        + "idNews  INTEGER NOT NULL)");
            } catch (Exception exception) {

            }
        }
        if (db == null) instance = null;
        return instance;
    }

    /**
     * A comma follows every id but the last, through the i < length - 1 check. The list is then
     * closed and prefixed with "idNews IN " to form the WHERE clause; the ids are ints, so they
     * are written inline and no arguments are bound.
     */
    public static void deleteByNewsIds(int[] intArray) {
        String nid = "(";
        for (int i = 0; i < intArray.length; i++) {
            nid = e_2.e(nid, "").append(intArray[i]).toString();
            if (i < intArray.length - 1) {
                nid = androidx.concurrent.futures.TextJoins.concat(nid, ",");
            }

        }
        nid = androidx.concurrent.futures.TextJoins.concat(nid, ")");
        nid = TwoPartText.join("idNews IN ", nid);
        PrimaryDatabase.getInstance().getDatabase().delete("user_group_tbl", nid, null);
    }
}
