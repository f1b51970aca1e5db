/*
 * Keeps a SQLite handle usable by probing it with a cheap sqlite_master query. When the probe
 * fails, it reopens the database read-only, without localized collators, from the given path.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class FallbackDatabase {
    public SQLiteDatabase database;

    public final synchronized void ensureOpen(String dbPath) {
        try {
            this.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ;", null).close();
        } catch (Exception e) {
            try {
                if (new File(dbPath).exists()) {
                    this.database = SQLiteDatabase.openDatabase(dbPath, null, 17);
                } else {
                    this.database = null;
                }
            } catch (Exception e2) {
                System.out.println(e2.getMessage());
                this.database = null;
            }
        }
    }

    public final synchronized void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }
}
