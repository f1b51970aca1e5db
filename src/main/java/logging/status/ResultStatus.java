/*
 * Lists three result outcomes, each carrying a camel-case string returned by getLogName, and
 * exposes them through getEntries as one EnumEntries built once from values().
 */
package logging.status;

import app.telralor.data.ViewUtils;

import kotlin.enums.EnumEntries;

public enum ResultStatus {

    DISPLAY("displayed"),
    BAD_REQUEST("badRequest"),
    CONDITIONS_NOT_MET("conditionsNotMet");

    private final String logName;

    ResultStatus(String name) {

        this.logName = name;
    }

    private static final EnumEntries<ResultStatus> $ENTRIES = ViewUtils.enumEntries(
            values()
    );

    public static EnumEntries<ResultStatus> getEntries() {

        return $ENTRIES;
    }

    public final String getLogName() {

        return logName;
    }
}
