/*
 * Maps each constant to its string value and caches the constant list once, built through
 * ViewUtils from values(), for getEntries().
 */
package action.mode;

import app.telralor.data.ViewUtils;
import kotlin.enums.EnumEntries;

public enum ConsumeMode {
    CONSUME("consume"),
    NO_ACTION("noAction");

    private static final EnumEntries<ConsumeMode> entries = ViewUtils.enumEntries(values());
    private final String value;

    ConsumeMode(String value) {
        this.value = value;
    }

    public static EnumEntries<ConsumeMode> getEntries() {
        return entries;
    }

    public final String getValue(){
        return this.value;
    }
}
