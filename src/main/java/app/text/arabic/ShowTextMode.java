/*
 * Text display modes with integer keys.
 */
package app.text.arabic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShowTextMode {
    LINE_SHOW_TEXT(1),
    BLOCK_SHOW_TEXT(2);

    private static final EnumEntries<ShowTextMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int key;

    /**
     * Keys start at 1, so each key is one more than the ordinal. Code that stores getKey must not
     * decode it with values()[key].
     */
    ShowTextMode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static EnumEntries<ShowTextMode> getEntries() {
        return ENTRIES;
    }
}
