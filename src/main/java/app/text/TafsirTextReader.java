package app.text;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.font2.Base64TextCodec;
import app.util.data.IndexedIntBuffer;
import database.FallbackDatabase;

/**
 * Reads a downloaded translation in the SQLite form (format types 2 and 3):
 * basePath + folderName + "/data1.dat" with tables content(id, content_value, footenote) and
 * content_index(sure, aye, indexContent). One database is kept open at a time, selected by
 * contentId, like ContentIndexDatabase does for tafsir. Stored text is turned into plain text with
 * the content's own Base64TextCodec.
 */
public final class TafsirTextReader extends FallbackDatabase {

    public int contentId;
    public String folderName;
    public String basePath;
    public Cursor cursor;
    public final Base64TextCodec textFormatter;
    /** (start, end) character offsets of each aye (aye n at 2(n-1)) in the last readData text. */
    public int[] ranges;

    public TafsirTextReader(Context context, String baseFolderPath) {
        contentId = -1;
        basePath = baseFolderPath;
        textFormatter = new Base64TextCodec(context);
    }

    public final boolean open(int contentId, String folderName) {
        if (contentId != this.contentId || database == null || !database.isOpen()) {
            this.contentId = contentId;
            this.folderName = folderName;
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            close();
            ensureOpen(basePath + folderName + "/data1.dat");
        }
        return database != null;
    }

    public final SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            open(contentId, folderName);
        }
        return database;
    }

    /** {indexContent, aye} of the content row that holds (sure, aye), or {-1, 1}. */
    private int[] queryIndex(int sure, int aye) {
        int[] ret = {-1, 1};
        Cursor c = getDatabase().rawQuery(
                "select aye,indexContent From content_index WHERE indexContent in "
                        + "(select indexContent From content_index WHERE sure=? and aye=?)",
                new String[]{String.valueOf(sure), String.valueOf(aye)});
        if (c.getCount() > 0) {
            c.moveToFirst();
            ret[0] = c.getInt(c.getColumnIndexOrThrow("indexContent"));
            ret[1] = c.getInt(c.getColumnIndexOrThrow("aye"));
        }
        c.close();
        return ret;
    }

    private String readColumn(int indexContent, String column) {
        Cursor c = getDatabase().query("content", new String[]{column}, "id=?",
                new String[]{String.valueOf(indexContent)}, null, null, null);
        String raw = "";
        if (c.moveToFirst()) {
            raw = c.getString(c.getColumnIndexOrThrow(column));
        }
        c.close();
        return raw == null ? "" : raw;
    }

    /**
     * Text of the translation of (sure, aye), plus a newline and the footnote when there is one;
     * empty when the content is missing.
     */
    public final String readText(int contentId, int sure, int aye, String folderName) {
        if (!open(contentId, folderName)) {
            return "";
        }
        int[] index = queryIndex(sure, aye);
        if (index[0] == -1) {
            return "";
        }
        int realAye = index[1];
        String key = Base64TextCodec.mixDigits(realAye, contentId, sure);
        String text = textFormatter.extractText(readColumn(index[0], "content_value"), contentId, key, sure, realAye);
        String footnote = readColumn(index[0], "footenote");
        if (!footnote.trim().isEmpty()) {
            String note = textFormatter.extractText(footnote, contentId, key, sure, realAye);
            if (!note.trim().isEmpty()) {
                text = text + "\n" + note;
            }
        }
        return text;
    }

    /**
     * The ayes of a sura grouped by the content row they share: each entry's size is the row id
     * (indexContent) and values the ayes in it; the entries in reverse table order, as
     * QuranDataRepository.getAyahRanges returns the other formats' entries.
     */
    public final IndexedIntBuffer[] readAyahRanges(int contentId, int sure, String folderName) {
        if (!open(contentId, folderName)) {
            return new IndexedIntBuffer[0];
        }
        List<IndexedIntBuffer> groups = new ArrayList<>();
        Cursor c = getDatabase().rawQuery("select aye,indexContent From content_index WHERE sure=?",
                new String[]{String.valueOf(sure)});
        List<Integer> ayahs = new ArrayList<>();
        IndexedIntBuffer current = null;
        while (c.moveToNext()) {
            int indexContent = c.getInt(c.getColumnIndexOrThrow("indexContent"));
            int aye = c.getInt(c.getColumnIndexOrThrow("aye"));
            if (current == null || current.size != indexContent) {
                if (current != null) {
                    current.values = toArray(ayahs);
                    groups.add(current);
                }
                current = new IndexedIntBuffer();
                current.size = indexContent;
                ayahs.clear();
            }
            ayahs.add(aye);
        }
        c.close();
        if (current != null) {
            current.values = toArray(ayahs);
            groups.add(current);
        }
        Collections.reverse(groups);
        return groups.toArray(new IndexedIntBuffer[0]);
    }

    /**
     * The whole sura as one text, the ayes' texts joined by spaces (ayes sharing a content row
     * share its text and range); fills ranges.
     */
    public final String readData(int contentId, int sure, String folderName) {
        IndexedIntBuffer[] groups = readAyahRanges(contentId, sure, folderName);
        StringBuilder text = new StringBuilder();
        int ayeCount = 0;
        for (IndexedIntBuffer group : groups) {
            for (int aye : group.values) ayeCount = Math.max(ayeCount, aye);
        }
        ranges = new int[ayeCount * 2];
        for (int g = groups.length - 1; g >= 0; g--) {
            IndexedIntBuffer group = groups[g];
            if (group.values.length == 0) continue;
            if (text.length() > 0) text.append(' ');
            int start = text.length();
            text.append(readText(contentId, sure, group.values[0], folderName));
            for (int aye : group.values) {
                ranges[(aye - 1) * 2] = start;
                ranges[(aye - 1) * 2 + 1] = text.length();
            }
        }
        return text.toString();
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }
}
