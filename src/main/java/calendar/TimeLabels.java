package calendar;

/**
 * Two-digit labels for the hour (00 to 23) and minute (00 to 59) wheels.
 */
public final class TimeLabels {

    public static final String[] hours = labels(24);
    public static final String[] minutes = labels(60);

    private TimeLabels() {
    }

    private static String[] labels(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = (i < 10 ? "0" : "") + i;
        }
        return values;
    }
}
