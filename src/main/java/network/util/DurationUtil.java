package network.util;

/**
 * Checks a timeout given in milliseconds before it is handed to OkHttp.
 */
public final class DurationUtil {

    private DurationUtil() {
    }

    /** [millis] as an int; throws when it is negative or too large. */
    public static int checkDuration(long millis) {
        if (millis < 0) throw new IllegalArgumentException("timeout < 0");
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException("timeout too large");
        return (int) millis;
    }
}
