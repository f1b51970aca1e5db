/*
 * Two font kinds with no extra data, listed through a Kotlin entries list built once from
 * values().
 */
package app.text.arabic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontType {
    DRAWING_FONT,
    TEXTVIEW_FONT;

    private static final EnumEntries<FontType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FontType> getEntries() {
        return ENTRIES;
    }
}
