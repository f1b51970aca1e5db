/*
 * Three modes, with an entries list built once from values() and shared through getEntries.
 */
package app.lazy;

import app.telralor.data.ViewUtils;

import app.enums.a_2;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final a_2<LazyThreadSafetyMode> ENTRIES =
            ViewUtils.entriesOf(values());

    public static a_2<LazyThreadSafetyMode> getEntries() {
        return ENTRIES;
    }
}
