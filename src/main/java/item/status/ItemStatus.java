/*
 * Defines three statuses, each holding a fixed lowercase string returned by getValue, and exposes
 * them through an entries list built once from values() with Kotlin's enum helper.
 */
package item.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemStatus {
    OPEN("open"),
    CLOSED("closed"),
    ARCHIVED("archived");

    private final String value;

    private final static EnumEntries<ItemStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    ItemStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<ItemStatus> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

}
