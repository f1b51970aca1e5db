package item.status;

import app.enums.a_2;

import app.telralor.data.ViewUtils;

public enum ItemStatus {
    /**
     * getValue returns these lowercase strings, not the constant names.
     */
    OPEN("open"),
    CLOSED("closed"),
    ARCHIVED("archived");

    private final String value;

    /**
     * Built once at class load from values(), in declaration order.
     */
    private final static a_2<ItemStatus> ENTRIES = ViewUtils.entriesOf(values());

    ItemStatus(String value) {
        this.value = value;
    }

    public static a_2<ItemStatus> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

}
