package app.playback;

import android.content.Context;

import app.tafsir.TafsirDatabase;

import app.storage.ContentStore;
import app.storage.StoragePathResolver;

import java.io.File;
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
    /** 0 after a successful getRange, 1 when the file is missing, 2 when it cannot be read. */
    public int errorCode;

    public TafsirFileReader(Context context) {
        this.context = context;
        this.dataSource = TafsirDatabase.loadInstance(context);
    }

    public static String getTafsirPath(Context context, int item) {
        return new StoragePathResolver().resolveDirectory(context) + "/Tafsir/" + ContentStore.getInstance(context).getNameById(item, 5) + "/guya/";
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
    /**
     * File name (without .MTH) of the tafsir audio that covers (sura, aye), from the Index_STafsir
     * table; empty when no file covers it.
     */
    public final String getFileName(int sura, int aye) {
        return dataSource == null ? "" : dataSource.getFileName(sura, aye);
    }

    /**
     * Opens basePath + sura + "/" + fileName + ".MTH" (one whole audio file per tafsir part) and
     * returns {0, file length}, the slice MediaPlayer plays from stream. Null with errorCode 1 when
     * the file is missing, 2 when it cannot be opened.
     */
    public final int[] getRange(int sura, int aye) {
        errorCode = 0;
        String fileName = getFileName(sura, aye);
        File file = new File(basePath + sura + "/" + fileName + ".MTH");
        if (fileName.isEmpty() || !file.exists()) {
            errorCode = 1;
            return null;
        }
        closeStream();
        try {
            stream = new FileInputStream(file);
            currentSura = sura;
            return new int[]{0, (int) file.length()};
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 2;
            closeStream();
            return null;
        }
    }
}
