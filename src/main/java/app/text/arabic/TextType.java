/*
 * Text kinds with integer keys equal to their ordinals: ARABIC_TEXT is 0 and TRANSLATE_TEXT is 1.
 */
package app.text.arabic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextType {
    ARABIC_TEXT(0),
    TRANSLATE_TEXT(1);

    private static final EnumEntries<TextType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int key;

    TextType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static EnumEntries<TextType> getEntries() {
        return ENTRIES;
    }
}
