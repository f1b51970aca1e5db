/*
 * Error kinds whose entries list is built once when the class loads, and returned as that same
 * object by getEntries.
 */
package app.telralor;

import app.telralor.data.ViewUtils;
import kotlin.enums.EnumEntries;

public enum TelralorError {
    GET_TELRALOR_LIST_ERROR,
    LIKE_TELRALOR_SERVER_ERROR,
    PARTICIPATE_TELRALOR_SERVER_ERROR;

    private static final EnumEntries<TelralorError> entries = ViewUtils.enumEntries(values());

    public static EnumEntries<TelralorError> getEntries() {
        return entries;
    }
}
