/*
 * Opens a SQLite database that ships among the app assets, copying it once into a files directory
 * before the first open. openDatabase is the entry point: it returns the current handle when that
 * handle is still open. Otherwise it runs copyAssetDatabase and opens the file at dbPath
 * read-write, keeping the handle in a shared field. Subclasses set the file names, version and
 * storage flag before first use. Open, get and close are synchronized on the instance, and the
 * copy runs only under openDatabase's lock.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.file.AppHelper;
import app.file.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper {
    public final Context context;
    public SQLiteDatabase database;
    /**
     * dbDirectory and dbPath stay null until copyAssetDatabase finds the files directory. While
     * they are null the open fails and openDatabase returns null.
     */
    public String dbDirectory = null;
    public String dbPath = null;
    public String dbFileName = "";
    public String assetFileName = "";
    public int version;
    /**
     * When true, the asset is an archive that is copied under its own name and unzipped in place;
     * when false, it is copied straight to dbPath.
     */
    public boolean useExternalStorage = false;

    public AssetDatabaseHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Copy failures are printed and any partial file is removed, so a later call copies again.
     * A missing file then makes the open in openDatabase fail.
     */
    public final void copyAssetDatabase() {
        boolean exists;
        File fileDir = FileUtils.getFilesDirectory(this.context, this.version);
        if (fileDir != null) {
            this.dbDirectory = fileDir.getPath();
            this.dbPath = this.dbDirectory + File.separator + this.dbFileName;
            exists = new File(this.dbPath).exists();
        } else {
            exists = false;
        }
        // The copy is skipped entirely when there is no directory, and an existing file at dbPath
        // is never overwritten.
        if (!exists && this.dbDirectory != null) {
            String myFilesPath = this.dbPath;
            if (this.useExternalStorage) {
                myFilesPath = this.dbDirectory + File.separator + this.assetFileName;
            }
            File fileOut = new File(myFilesPath);
            InputStream myInput = null;
            OutputStream myOutput = null;
            try {
                myInput = this.context.getAssets().open(this.assetFileName);
                myOutput = new FileOutputStream(fileOut);
                // The buffer holds 102400 bytes (100 KB), and each pass writes only the byte count
                // that read actually returned.
                byte[] buffer = new byte[102400];
                while (true) {
                    int length = myInput.read(buffer);
                    if (length == -1) {
                        break;
                    }
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();
                if (this.useExternalStorage) {
                    // The copied asset is an archive: extract it, then remove the archive copy
                    AppHelper.unzip(this.dbDirectory + File.separator, this.assetFileName);
                    File zipFile = new File(myFilesPath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                closeQuietly(myOutput);
                closeQuietly(myInput);
                fileOut.delete();
                // Both the archive copy and the target path are deleted; when useExternalStorage
                // is false they are the same file.
                new File(this.dbPath).delete();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public final synchronized SQLiteDatabase openDatabase() {
        boolean openCheck = this.database != null;
        if (openCheck) {
            if (this.database.isOpen()) {
                return this.database;
            }
        }
        copyAssetDatabase();
        try {
            // Flags 0 opens the file read-write without creating it, so a failed copy ends in the
            // exception branch below.
            this.database = SQLiteDatabase.openDatabase(this.dbPath, null, 0);
        } catch (Exception e2) {
            System.out.println(e2.getMessage());
            this.database = null;
        }
        return this.database;
    }

    /**
     * The open handle, opening (and copying the asset) first when needed; null if that fails.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    /**
     * Closing clears the field, so the next openDatabase reopens the file and checks the copy
     * again.
     */
    public final synchronized void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }
}
