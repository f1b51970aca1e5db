/*
 * Page layout modes with integer keys.
 */
package app.text.arabic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageMode {
    OSMAN_TAHA_PAGE_MODE(1),
    SURE_PAGE_MODE(0);

    private static final EnumEntries<PageMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int pageMode;

    /**
     * The keys run opposite to declaration order: OSMAN_TAHA_PAGE_MODE has ordinal 0 but key 1.
     * getPageMode and ordinal cannot stand in for each other.
     */
    PageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public int getPageMode() {
        return pageMode;
    }

    public static EnumEntries<PageMode> getEntries() {
        return ENTRIES;
    }
}
