/*
 * A process-wide AssetDatabaseHelper for the main database, copied as a plain file from the asset
 * of the same name into the files directory for version 2.
 */
package database;

import android.content.Context;

import com.prilavel.MyApplication;

public final class PrimaryDatabase extends AssetDatabaseHelper {
    public static PrimaryDatabase instance;

    public PrimaryDatabase(Context context) {
        super(context);
    }

    public static synchronized PrimaryDatabase getInstance() {
        PrimaryDatabase primaryDatabase;
        synchronized (PrimaryDatabase.class) {
            if (instance == null) {
                // It takes the application context from MyApplication, so getInstance needs no
                // argument.
                PrimaryDatabase primaryDatabase2 = new PrimaryDatabase(MyApplication.getAppContext());
                primaryDatabase2.assetFileName = "mth.ll";
                primaryDatabase2.dbFileName = "mth.ll";
                primaryDatabase2.version = 2;
                instance = primaryDatabase2;
            }
            primaryDatabase = instance;
        }
        return primaryDatabase;
    }
}
