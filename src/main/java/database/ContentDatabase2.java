/*
 * A process-wide AssetDatabaseHelper for the content database, which is unzipped from an archive
 * asset into the files directory for version 2.
 */
package database;

import android.content.Context;

public final class ContentDatabase2 extends AssetDatabaseHelper {
    public static ContentDatabase2 instance;

    public ContentDatabase2(Context activity) {
        super(activity);
    }

    /**
     * The context from the first call fixes the instance, and later calls ignore their argument.
     * The static synchronized method and the inner block both lock the class object.
     */
    public static synchronized ContentDatabase2 getInstance(Context context) {
        ContentDatabase2 contentDatabase;
        synchronized (ContentDatabase2.class) {
            if (instance == null) {
                ContentDatabase2 contentDatabase2 = new ContentDatabase2(context);
                contentDatabase2.dbFileName = "content";
                contentDatabase2.assetFileName = "content.z";
                contentDatabase2.version = 2;
                contentDatabase2.useExternalStorage = true;
                instance = contentDatabase2;
            }
            contentDatabase = instance;
        }
        return contentDatabase;
    }
}
