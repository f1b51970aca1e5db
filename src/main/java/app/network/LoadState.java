/*
 * The three load states of a network request, exposed to Kotlin callers through EnumEntries.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR;

    /**
     * Built once from values(), so getEntries always returns the same list.
     */
    private static final EnumEntries<LoadState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadState> getEntries() {
        return ENTRIES;
    }
}
