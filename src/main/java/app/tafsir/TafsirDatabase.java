/*
 * Opens a tafsir index database kept in app storage and answers file-name and position lookups by
 * sura and aye. loadInstance keeps one shared instance, copies the bundled info file out of the
 * assets if it is not yet on disk, and reopens the database at that file on each call. The query
 * methods read the database field inherited from FallbackDatabase, so they need a successful
 * loadInstance first.
 */
package app.tafsir;

import android.content.Context;
import android.database.Cursor;

import androidx.browser.trusted.TwoPartText;

import app.file.FileUtils;
import app.settings.SizeRecord;
import app.storage.ContentStore;
import database.FallbackDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class TafsirDatabase extends FallbackDatabase {
    public static TafsirDatabase current;

    public static TafsirDatabase loadInstance(Context context) {
        if (current == null)
            current = new TafsirDatabase();
        FallbackDatabase instance = current;
        // The subdirectory name comes from the content store entry for these two ids and also
        // picks the asset folder below.
        String name = ContentStore.getInstance(context).getNameById(608, 3);
        String storagePath = FileUtils.getFilesDirectory(context, 2) + "//Tafsir/" + name + "/guya/";
        // mkdirs must run before the copy, or FileOutputStream cannot create the file.
        new File(storagePath).mkdirs();
        File file = new File(androidx.concurrent.futures.TextJoins.concat(storagePath, "info"));
        if (!file.exists()) {
            InputStream inputStream;
            try {
                // Copy the bundled index file from the assets on first use
                inputStream = context.getAssets().open("mth.da/mth.info/" + name + "/info");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; otherwise only the first read bytes of the
                    // buffer are written.
                    if (read == -1)
                        break;
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception exception) {
                // Copy failures are only printed; the open below then decides the outcome.
                exception.printStackTrace();
            }
        }
        // Closing first lets a repeat call reopen the same shared instance.
        instance.close();
        instance.ensureOpen(storagePath + "info");
        // A failed open clears the singleton, so the caller gets null and the next call starts
        // afresh with a new instance.
        if (instance.database == null)
            current = null;
        return current;
    }

    public final String[] getFileNames(int n) {
        Cursor cursor = this.database.rawQuery(TwoPartText.join("Select  DISTINCT FileName from Index_STafsir where ", android.support.v4.media.PrefixedNumberText.of(n, "ID_Sura=")), null);
        int count = cursor.getCount();
        String[] array = new String[count];
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            array[i] = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return array;
    }

    public final SizeRecord[] getSuraIndexes(int n) {
        Cursor cursor = this.database.rawQuery(TwoPartText.join("Select  DISTINCT FileName from Index_STafsir where ", android.support.v4.media.PrefixedNumberText.of(n, "ID_Sura=")), null);
        int count = cursor.getCount();
        SizeRecord[] records = new SizeRecord[count];
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            String fileName = cursor.getString(0);
            Cursor fileCursor = this.database.rawQuery(TwoPartText.join("Select  *  from Index_STafsir where ", "FileName=? and ID_Sura=" + n), new String[]{fileName});
            fileCursor.moveToFirst();
            int count2 = fileCursor.getCount();
            int[] positions = new int[count2];
            for (int j = 0; j < count2; j++) {
                // Collects the second column of each row for this file and sura, in cursor order,
                // into sizes.
                positions[j] = fileCursor.getInt(1);
                fileCursor.moveToNext();
            }
            int end = positions[count2 - 1];
            SizeRecord info = new SizeRecord();
            info.sizes = positions;
            info.label = fileName;
            records[i] = info;
            fileCursor.close();
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    public final String getFileName(int sura, int aye) {
        Cursor cursor = this.database.rawQuery(TwoPartText.join("Select FileName from Index_STafsir where ", androidx.concurrent.futures.TextJoins.twoNumbers(sura, aye, "ID_Sura=", " and ID_Aye=")), null);
        cursor.moveToFirst();
        String fileName = "";
        // No match returns an empty string rather than null.
        if (cursor.getCount() > 0)
            fileName = cursor.getString(cursor.getColumnIndexOrThrow("FileName"));
        cursor.close();
        return fileName;
    }
}
