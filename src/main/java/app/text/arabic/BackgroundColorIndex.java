/*
 * Background colour slots, each with a fixed integer key. The keys run from 0 to 4 and match the
 * declaration order. getEntries returns a Kotlin entries list built once from values().
 */
package app.text.arabic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackgroundColorIndex {
    EVEN_BACKGROUND_COLOR_INDEX(0),
    ODD_BACKGROUND_COLOR_INDEX(1),
    SELECTED_BACKGROUND_COLOR_INDEX(2),
    SEARCH_BACKGROUND_COLOR_INDEX(3),
    TRANSLATE_BACKGROUND_COLOR_INDEX(4);

    private static final EnumEntries<BackgroundColorIndex> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int key;

    /**
     * The key is stored separately from ordinal, so reordering constants does not change it.
     */
    BackgroundColorIndex(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static EnumEntries<BackgroundColorIndex> getEntries() {
        return ENTRIES;
    }
}
