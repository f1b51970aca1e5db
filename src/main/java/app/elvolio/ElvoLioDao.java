/*
 * Looks up rows of elvolio_tbl as SearchModel objects, matching the word column by substring or
 * returning every row when the text is empty. The database handle comes from the ContentDatabase2
 * singleton at construction, and each search opens, drains and closes its own cursor, with rows
 * ordered by id.
 */
package app.elvolio;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.ContentDatabase2;
import search.SearchModel;

public final class ElvoLioDao {
    public final SQLiteDatabase db;

    public ElvoLioDao(Application application) {
        db = ContentDatabase2.getInstance(application).getDatabase();
    }

    public final SearchModel[] search(String searchText) {
        Cursor cursor;
        // Empty text means no filter; a null text throws here.
        if (searchText.length() == 0) {
            cursor = db.query(
                "elvolio_tbl",
                new String[]{"id", "word", "wordFont"},
                null,
                null,
                null,
                null,
                "id ASC"
            );
        } else {
            // Single quotes are doubled so the text stays inside the quoted literal, e.g. it's
            // becomes it''s.
            String escaped = searchText.contains("'")
                ? searchText.replace("'", "''")
                : searchText;

            String where = androidx.work.impl.a_2.c(
                "word LIKE '%",
                escaped,
                "%'"
            );

            cursor = db.query(
                "elvolio_tbl",
                new String[]{"id", "word", "wordFont"},
                where,
                null,
                null,
                null,
                "id ASC"
            );
        }
        SearchModel[] result = new SearchModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < result.length; i++) {
            // Ids are shifted down by one, so a row with id 1 yields 0.
            result[i] = new SearchModel(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")) - 1,
                cursor.getString(cursor.getColumnIndexOrThrow("word")),
                cursor.getString(cursor.getColumnIndexOrThrow("wordFont"))
            );
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }
}
