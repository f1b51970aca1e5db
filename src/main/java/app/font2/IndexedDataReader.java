/*
 * Reads entries and their records from numbered data files, each file holding a table of entry
 * offsets followed by entries that carry their own (offset, size) record table and then the record
 * bytes. readRecord and readEntry first pick a directory through setGroup. They then split an
 * index with splitIndex into a file number and an entry number, and open data<N>.dat through
 * openDataFile. The file is read only forward, so position, dataEnd, entryIndex, blockIndex and
 * lastEntry act as a shared cursor, and reset closes the file whenever a request lies behind it.
 * readString separately inverts and decodes stored text bytes.
 */
package app.font2;

import app.config4.GlobalFunction;
import app.util.data.IndexedIntBuffer;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class IndexedDataReader {

    /**
     * Cumulative entry ranges per file; with the single size 114, splitIndex maps indexes 1 to 114
     * into file 1.
     */
    public static final int[] blockSizes = {114};
    /**
     * Stream offset counted from just after the file's offset table, compared with offsets to know
     * how far to skip.
     */
    public int position;
    /**
     * dataEnd is where the last record read ends, relative to the entry's record data; headerSize
     * is the byte length of the entry's record table; lastEntry is the last record number read.
     */
    public int dataEnd, blockIndex = 0, headerSize, lastEntry;
    /**
     * Entry k spans offsets[k-1] to offsets[k]; record r's pair sits at entries[2(r-1)] and
     * entries[2(r-1)+1].
     */
    public int[] offsets, entries;
    public byte[] blockData = null;
    public FileInputStream fileStream;
    public String rootPath;            //root path
    public DataInputStream dataStream;
    public String basePath;
    /**
     * Both start at -1 so the first call sets the group and loads a record table.
     */
    public int currentGroup, entryIndex;

    public IndexedDataReader(String rootPath) {
        this.rootPath = rootPath;
        currentGroup = -1;
        entryIndex = -1;
    }

    /**
     * Walks the cumulative blockSizes to give {file number, entry within it}; 50 gives {1, 50},
     * and since [0] starts at 1, 120 gives {1, 6}.
     */
    public static int[] splitIndex(int index) {
        int[] split = new int[]{1, 1};
        int type = 0, startPos = 0, blockSize;
        while (type < blockSizes.length) {
            blockSize = blockSizes[type] + startPos;
            if (index <= blockSize) {
                split[0] = type + 1;
                break;
            }
            type++;
            startPos = blockSize;
        }
        split[1] = index - startPos;
        return split;
    }

    /**
     * Buffer n gets the single value entryCount - n and the same size, so an adjusted count of 3
     * yields sizes 3, 2, 1.
     */
    public static IndexedIntBuffer[] createEntries(int entryCount) {
        entryCount = GlobalFunction.getInstance().getEntryCount(entryCount);
        IndexedIntBuffer[] locArray = new IndexedIntBuffer[entryCount];
        for (int n = 0; n < locArray.length; n++) {
            IndexedIntBuffer loc = new IndexedIntBuffer();
            locArray[n] = loc;
            int end = entryCount - n;
            loc.values = new int[]{end};
            loc.size = end;
        }
        return locArray;
    }

    /**
     * Every byte of data, not only the first bytesLength, is bit-inverted in place, so the
     * caller's array is changed by the call.
     */
    public static String readString(int bytesLength, byte[] data) {
        char ch;
        int c1, c2, c3;

        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0xFFFFFFFF;
        }
        StringBuilder chars = new StringBuilder();
        // Each multi-byte branch advances pointer past its own continuation bytes; for example the
        // inverted pair 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
        for (int pointer = 0; pointer < bytesLength; pointer++) {
            c1 = data[pointer] & 0xff;
            ch = (char) c1;
            if ((c1 & 0x80) != 0) {
                if ((c1 & 0xe0) == 0xc0) {
                    //110xxxxx 10xxxxxx
                    pointer++;
                    c2 = data[pointer] & 0xff;
                    ch = (char) c2;
                    ch = (char) (ch & 0x3f);
                    c1 = (c1 & 0x1f) << 6;
                    ch = (char)(c1 | ch);
                } else if ((c1 & 0xf0) == 0xe0) {
                    //1110xxxx 10xxxxxx 10xxxxxx
                    pointer++;
                    c2 = data[pointer] & 0xff;
                    pointer++;
                    c3 = data[pointer] & 0xff;

                    ch = (char) (c3 & 0x3f);
                    c2 = (char) (c2 & 0x3f);
                    c1 = (c1 & 0x0F) << 12;

                    ch = (char)(ch | (char) (c2 << 6));
                    ch = (char)(ch | (char) c1);
                } else if ((c1 & 0xf8) == 0xf0) {
                    //11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                    // only the low 16 bits of the code point are kept
                    pointer++;
                    c2 = data[pointer] & 0xff;
                    pointer++;
                    c3 = data[pointer] & 0xff;
                    pointer++;

                    ch = (char) (data[pointer] & 0x3f);
                    c2 = (char) (c2 & 0x3f);
                    c3 = (char) (c3 & 0x3f);
                    c1 = (c1 & 0x07) << 18;

                    ch = (char)(ch | (char) (c2 << 12));
                    ch = (char)(ch | (char) (c3 << 6));
                    ch = (char)(ch | (char) c1);
                } else {
                    // A stray continuation byte or a lead byte above four-byte form becomes '?'
                    // and consumes nothing more.
                    ch = '?';
                }
            }
            if (ch != '\ufeff' && ch != '—' && ch != '„') {
                chars.append(ch);
            }
        }
        String s = chars.toString().trim();
        int nulIndex = s.indexOf("\0");
        // After trimming, text is cut at the first NUL only when it lies at index 2 or later.
        if (nulIndex > 1) s = s.substring(0, nulIndex);
        if (s.startsWith(".")) s = s.substring(1);
        return s;
    }

    /**
     * Reads the header of data<i>.dat: an int count, then count ints into offsets. A missing file
     * or read error resets the reader and returns false, which callers turn into null.
     */
    public final boolean openDataFile(int i) {
        try {
            String filePath = basePath + "data" + i + ".dat";
            File file = new File(filePath);
            if (!file.exists()) {
                reset();
                return false;
            }
            fileStream = new FileInputStream(file);
            dataStream = new DataInputStream(fileStream);

            int count = dataStream.readInt();
            offsets = new int[count];
            for (int n = 0; n < offsets.length; n++) {
                offsets[n] = dataStream.readInt();
            }
            position = 0;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            reset();
            return false;
        }
    }

    /**
     * n is the entry's total byte size; the stream must already stand at the entry's start.
     */
    public final void readEntries(int n) {
        try {
            int count = dataStream.readInt();
            entries = new int[count * 2];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = dataStream.readInt();
            }
            int previousOffset, currentOffset;
            // Where the previous record runs past this one's start and the pairs differ, this size
            // becomes the gap between starts: (0, 10) then (6, 8) becomes (6, 6).
            for (int i = 1; i < count; i++) {
                if (entries[i * 2 - 2] + entries[i * 2 - 1] > entries[i * 2]) {
                    currentOffset = entries[i * 2];
                    if (!(currentOffset == entries[i * 2 - 2]
                            && entries[i * 2 - 1] == entries[i * 2 + 1])) {
                        entries[i * 2 + 1] = currentOffset - entries[i * 2 - 2];
                    }
                }
            }
            int lastIndex = count - 1;
            // Runs downward so entries[0] is subtracted from itself last, after every other offset
            // used its original value.
            for (currentOffset = lastIndex; currentOffset >= 0; currentOffset--) {
                entries[currentOffset * 2] = entries[currentOffset * 2] - entries[0];
            }
            int previousByteSize = entries[2 * lastIndex];
            count = entries[2 * lastIndex + 1];
            // One int for count plus one per pair value: 2 records give (4 + 1) * 4 = 20 bytes.
            headerSize = (entries.length + 1) * 4;
            // With last pair (30, 40) and 20 header bytes this is 90; for n = 100 the last size
            // grows to 50.
            previousOffset = previousByteSize + count + headerSize; //next offset
            if (previousOffset < n) {
                // stretch the last entry, and identical entries right before it, over the remaining bytes
                int extra = n - previousOffset;
                entries[2 * lastIndex + 1] = count + extra;
                for (int k = lastIndex - 1; k >= 0; k--) {
                    if (entries[k * 2] != previousByteSize) break;
                    if (entries[k * 2 + 1] != count) break;
                    entries[k * 2 + 1] = count + extra;
                }
            }
            dataEnd = 0;
        } catch (Exception e) {
            e.printStackTrace();
            reset();
        }
    }

    public final byte[] readRecord(int group, int n, int r, String dirName) {
        setGroup(group, dirName);
        int[] splitIndex = splitIndex(n);
        int block = splitIndex[0];
        int entry = splitIndex[1];
        if (entry < 1 || block < 1) return null; //bad indexed entry number
        // A different file, an earlier entry, or a record at or before the last one read in this
        // entry forces a reopen, since the stream cannot move back.
        if (block != blockIndex
                || (entry < entryIndex || (entry == entryIndex && r <= lastEntry))) {
            reset();
            if (!openDataFile(block)) return null;
        }
        try {
            int start;
            // The same entry's table is loaded and the stream is inside its record data, so
            // nothing is skipped or reread here.
            if (entryIndex == entry && entries != null) {
                start = offsets[entry - 1];
                int n3 = offsets[entry];
            } else {
                start = offsets[entry - 1]; //start position for entries
                n = offsets[entry] - start; // byte size for bytes of data
                int skipIndex = start - position;
                if (skipIndex > 0) fileStream.skip(skipIndex);
                readEntries(n); //entries read into entries array
            }
            int index = (r - 1) * 2;
            int offset = entries[index]; //start
            int size = entries[index + 1]; //size
            // When this pair equals the previous one and the previous read ended exactly at its
            // end, blockData already holds these bytes and is reused.
            if (!(r > 1 && (offset == entries[index - 2] && size == entries[index - 1] && offset + size == dataEnd))) {
                // A negative gap only prints a message and reads from where the stream stands.
                int skipIndex = offset - dataEnd;
                if (skipIndex > 0) {
                    fileStream.skip(skipIndex);
                } else if (skipIndex < 0) {
                    System.out.println("Error in aye read2");
                }
                blockData = null;
                byte[] bArr = new byte[size];
                blockData = bArr;
                fileStream.read(bArr);
            } else {
                // Reused bytes are changed in place, each -10 becoming -33.
                for (n = 0; n < blockData.length; n++) {
                    if (blockData[n] == -10) {
                        blockData[n] = -33;
                    }
                }
            }
            // position covers the entry start, its table and the records read: start 500,
            // headerSize 20 and a record ending at 90 give 610.
            dataEnd = offset + size;
            position = start + dataEnd + headerSize;
            entryIndex = entry;
            blockIndex = block;
            lastEntry = r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception the cursor is left unchanged and the current blockData is returned.
        return blockData;
    }

    /**
     * Returns everything after entry n's record table as one array; reopens unless the file
     * matches and the entry lies past the loaded one.
     */
    public final byte[] readEntry(int group, int n, String dirName) {
        setGroup(group, dirName);
        int[] splitIndex = splitIndex(n);
        n = splitIndex[0];
        int n2 = splitIndex[1];
        byte[] bArr = null;
        if (n2 < 1 || n < 1) return null; //bad indexed entry number
        if (n != blockIndex || n2 <= entryIndex) {
            reset();
            if (!openDataFile(n)) return bArr;
        }
        entryIndex = n2;
        blockIndex = n;
        // The stream will stand past all record data, so any record read of this entry reopens.
        lastEntry = Integer.MAX_VALUE;
        try {
            int n3 = offsets[n2 - 1];
            n2 = offsets[n2] - n3;

            int skipIndex = n3 - position;
            if (skipIndex > 0) {
                fileStream.skip(skipIndex);
            }
            readEntries(n2);
            // Entry size minus its table: 100 minus 20 gives 80 bytes.
            bArr = new byte[(n2 - headerSize)];
            fileStream.read(bArr);
            position = n3 + n2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bArr;
    }

    public final void setGroup(int group, String dirName) {
        // Only a group change rebuilds basePath; a new dirName with the same group keeps the old path.
        if (group != currentGroup) {
            currentGroup = group;
            StringBuilder sb = new StringBuilder();
            sb.append(rootPath);
            sb.append(dirName);
            sb.append("/");
            basePath = sb.toString();
            // Drops the old group's open file so the next read opens one under the new basePath.
            reset();
        }
    }

    /**
     * blockIndex and entryIndex go to -1 so the next read never matches the old cursor and
     * reopens; position, dataEnd and lastEntry are set again by that reopen and read.
     */
    public final void reset() {
        try {
            InputStream inputStream = fileStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        blockData = null;
        fileStream = null;
        dataStream = null;
        offsets = null;
        entries = null;
        headerSize = 0;
        blockIndex = -1;
        entryIndex = -1;
    }
}
