package logging.status;

import app.telralor.data.ViewUtils;

import app.enums.a_2;

/**
 * Result states for logging. getLogName gives the logged string, for example "badRequest" for
 * BAD_REQUEST.
 */
public enum ResultStatus {

    DISPLAY("displayed"),
    BAD_REQUEST("badRequest"),
    CONDITIONS_NOT_MET("conditionsNotMet");

    private final String logName;

    ResultStatus(String name) {

        this.logName = name;
    }

    private static final a_2<ResultStatus> $ENTRIES = ViewUtils.entriesOf(
            values()
    );

    public static a_2<ResultStatus> getEntries() {

        return $ENTRIES;
    }

    public final String getLogName() {

        return logName;
    }
}
