package app.playback;

import android.content.Context;

import app.tafsir.TafsirDatabase;

import app.storage.ContentStore;
import app.storage.StoragePathResolver;

import java.io.FileInputStream;

/**
 * Holds the tafsir database and an audio stream; the tafsir path follows the same layout as the
 * MthFileReader paths.
 */
public final class TafsirFileReader {
    public String basePath;
    public final TafsirDatabase dataSource;
    public int currentSura;
    public final Context context;
    public FileInputStream stream;

    public TafsirFileReader(Context context2) {
        this.context = context2;
        this.dataSource = TafsirDatabase.loadInstance(context2);
    }

    public static String getTafsirPath(Context context2, int item) {
        return new StoragePathResolver().resolveDirectory(context2) + "/Tafsir/" + ContentStore.getInstance(context2).getNameById(item, 5) + "/guya/";
    }

    /**
     * Close errors are only logged. The stream is always cleared, so a later closeStream does
     * nothing.
     */
    public final void closeStream() {
        try {
            FileInputStream fileInputStream = this.stream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.stream = null;
    }
}
