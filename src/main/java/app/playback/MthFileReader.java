/*
 * Reads per-ayah byte offsets from a sura's .MTH file under basePath and turns them into start and
 * length ranges. openSura loads and checks the offset table and caches it for one sura at a time.
 * getRange looks up two neighbouring offsets, and closeStream drops both stream and table, so the
 * next open reads the file again. basePath must be set before opening or loadInfo, and errorCode
 * becomes 2 after a read or format failure.
 */
package app.playback;

import android.content.Context;

import app.config4.GlobalFunction;

import storage.AudioInfo;
import app.storage.ContentStore;
import app.storage.InfoFileReader;
import app.storage.StoragePathResolver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class MthFileReader {
    public String basePath;
    public final Context context;
    /**
     * -1 matches no sura, so the first openSura always reads a file.
     */
    public int currentSura = -1;
    public int errorCode;
    public AudioInfo infoFile;
    public int[] offsets;
    public FileInputStream stream;
    /**
     * 1 means the offset table sits at the start of the file as 4-byte values; any other value
     * reads a big-endian table from the end of the file.
     */
    public int mode = 1;
    public int index;
    /**
     * When false, suras 1 and 9 in mode 1 use a table one entry shorter.
     */
    public final boolean useIndexHeader;

    public MthFileReader(Context context, boolean useIndexHeader) {
        this.useIndexHeader = useIndexHeader;
        this.context = context;
    }

    public static String getTarjomehPath(Context context, int item) {
        return new StoragePathResolver().resolveDirectory(context) + "/Tarjomeh/" + ContentStore.getInstance(context).getNameById(item, 4) + "/guya/";
    }

    public static String getTartilPath(Context context, int sura) {
        return new StoragePathResolver().resolveDirectory(context) + "/Tartil/" + ContentStore.getInstance(context).getNameById(sura, 1) + "/";
    }

    /**
     * Returns {start, length} in bytes for ayah: start is offsets[ayah], and length is
     * offsets[ayah + 1] minus start. A missing file gives null with errorCode still 0. An index
     * past the table gives {1, 1} with errorCode 2, so callers must check errorCode as well as
     * null.
     */
    public final int[] getRange(int sura, int ayah) {
        errorCode = 0;
        int arrayLength = ayah + 1;
        if (arrayLength < 1) {
            errorCode = 2;
            return null;
        }

        int[] result = new int[2];
        result[0] = 1;
        result[1] = 1;

        if (!openSura(sura)) {
            return null;
        }

        try {
            int startOffset = offsets[ayah];
            int endOffset = offsets[arrayLength];
            int duration = endOffset - startOffset;
            result[0] = startOffset;
            result[1] = duration;

        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 2;
        }

        return result;
    }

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
        this.offsets = null;
    }

    public final boolean openSura(int sura) {
        if (this.currentSura == sura && this.offsets != null) {
            return true;
        }

        closeStream();

        GlobalFunction.getInstance();
        this.index = GlobalFunction.getAyahCount(sura);
        if (!this.useIndexHeader && (sura == 1 || sura == 9) && this.mode == 1) {
            this.index--;
        }
        // ayahCount keeps the value before the increment, and index becomes one more. For a count
        // of 7 on a sura other than 1 or 9, the table has 9 entries, or 36 bytes.
        int ayahCount = this.index++;

        try {
            GlobalFunction.getInstance();
            File file = new File(this.basePath + sura + ".MTH");
            if (!file.exists()) {
                closeStream();
                return false;
            }
            FileInputStream fIS = new FileInputStream(file);
            this.stream = fIS;
            this.offsets = new int[ayahCount + 2];
            if (this.mode == 1) {
                byte[] buffer = new byte[this.offsets.length * 4];
                fIS.read(buffer);
                for (int i = 0; i < this.offsets.length; i++) {
                    byte[] bytes = {buffer[i << 2], buffer[(i << 2) + 1], buffer[(i << 2) + 2], buffer[(i << 2) + 3]};
                    this.offsets[i] = GlobalFunction.bytesToInt(bytes);
                }

                // the first offset must point just past the offset table
                if (this.useIndexHeader || (sura != 1 && sura != 9)) {
                    if (this.offsets[0] != this.offsets.length * 4) {
                        this.errorCode = 2;
                        closeStream();
                        return false;
                    }
                    for (int i = 0; i < this.offsets.length; i++) {
                        if (this.offsets[i] <= 0) {
                            this.errorCode = 2;
                            closeStream();
                            return false;
                        }
                    }
                } else {
                    if (this.offsets[0] != this.offsets.length * 4) {
                        this.errorCode = 2;
                        closeStream();
                        return false;
                    }
                    for (int i = 0; i < this.offsets.length; i++) {
                        if (this.offsets[i] <= 0) {
                            this.errorCode = 2;
                            closeStream();
                            return false;
                        }
                    }
                }
            }
            else {
                // the offset table is stored at the end of the file
                DataInputStream dataInputStream = new DataInputStream(this.stream);
                // available() is taken as the remaining file length, so the skip lands on the last
                // offsets.length * 4 bytes.
                dataInputStream.skipBytes(this.stream.available() - this.offsets.length * 4);
                for (int i = 0; i < this.offsets.length; i++) {
                    this.offsets[i] = dataInputStream.readInt();
                }

                // Here offsets[0] must be 0, and from index 2 on, each offset must be positive and
                // not smaller than the one before.
                if (this.offsets[0] == 0) {
                    for (int i = 2; i < this.offsets.length; i++) {
                        if (this.offsets[i] <= 0 || this.offsets[i] < this.offsets[i - 1]) {
                            this.errorCode = 2;
                            closeStream();
                            return false;
                        }
                    }
                } else {
                    this.errorCode = 2;
                    closeStream();
                    return false;
                }
            }
            // currentSura is set only on success; a failure clears offsets, so the cache check
            // fails on the next call.
            this.currentSura = sura;
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            closeStream();
            this.errorCode = 2;
            return false;
        }
    }

    public final void loadInfo() {
        InfoFileReader infoFileReader = new InfoFileReader(this.context);
        this.infoFile = infoFileReader.readInfo(this.basePath + "info");
        // A null from the first reader makes it try the second file name; the result may still be
        // null.
        if (this.infoFile == null) {
            this.infoFile = infoFileReader.readAltInfo(this.basePath + "inf.info");
        }
    }
}
