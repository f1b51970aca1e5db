package model;

/**
 * One candidate data folder of the storage-folder screen (SelectDirectoryActivity): its path, the
 * name shown for it, its size, how many reciter (tartil), translation and tafsir folders it holds,
 * and whether it is the selected row.
 */
public class DirectoryEntry {
    /** Row kind given by the screen (0 = a folder found on the device). */
    public int index;
    public String displayName;
    public String path;
    public String sizeLabel;
    public String tartilCount;
    public String tarjomehCount;
    public String tafsirCount;
    public boolean selected;

    public DirectoryEntry(int index) {
        this.index = index;
    }
}
