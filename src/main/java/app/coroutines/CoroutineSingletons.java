/*
 * Defines three marker constants and exposes them through an EnumEntries list built once from
 * values() by ViewUtils.enumEntries.
 */
package app.coroutines;

import kotlin.enums.EnumEntries;
import app.telralor.data.ViewUtils;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries<CoroutineSingletons> entries = ViewUtils.enumEntries(values());
    public static EnumEntries<CoroutineSingletons> getEntries() {
        return entries;
    }
}
