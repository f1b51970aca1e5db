/*
 * Names the two ends of a range, FROM_SURE and TO_SURE, and returns them through one cached Kotlin
 * EnumEntries list.
 */
package app.telralor.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SureRangeBound {

   FROM_SURE,
   TO_SURE;


    private static final EnumEntries<SureRangeBound> ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries<SureRangeBound> getEntries() {
        return ENTRIES;
    }

}
