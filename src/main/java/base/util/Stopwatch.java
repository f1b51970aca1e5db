/*
 * Measures elapsed time with System.nanoTime. start records the starting tick, and elapsed and
 * toString both take the current tick minus startTick while running, treating a watch that is not
 * running as zero. toString scales that reading to the largest unit that fits and formats it to
 * four significant digits.
 */
package base.util;

import app.telralor.data.HistoryDatabaseHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public boolean running;
    public long startTick;

    /**
     * Returns elapsed nanoseconds; the conversion is from nanoseconds to nanoseconds, so the value
     * passes through unchanged.
     */
    public final long elapsed() {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        long elapsedNanos;
        if (this.running) {
            // triggers Strings class initialization
            int zero = Strings.ZERO;
            elapsedNanos = System.nanoTime() - this.startTick;
        } else {
            elapsedNanos = 0;
        }
        return timeUnit.convert(elapsedNanos, timeUnit);
    }

    public final void start() {
        // The not-running condition and message go to HistoryDatabaseHelper.checkStateMessage
        // before running is set, so the start tick is taken only after that call.
        HistoryDatabaseHelper.checkStateMessage(!this.running, "This stopwatch is already running.");
        this.running = true;
        // triggers Strings class initialization
        int zero = Strings.ZERO;
        this.startTick = System.nanoTime();
    }

    public final String toString() {
        long systemNanoTime;
        if (this.running) {
            // triggers Strings class initialization
            int zero = Strings.ZERO;
            systemNanoTime = System.nanoTime() - this.startTick;
        } else {
            systemNanoTime = 0;
        }
        TimeUnit timeUnit = TimeUnit.DAYS;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        // Tries units from days down to microseconds and keeps the first whose whole-unit count is
        // positive; if none is, nanoseconds remain. For 1,500,000 ns, seconds give 0 and
        // milliseconds give 1, so milliseconds win.
        if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
            timeUnit2 = timeUnit;
        } else {
            timeUnit = TimeUnit.HOURS;
            if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
                timeUnit2 = timeUnit;
            } else {
                timeUnit = TimeUnit.MINUTES;
                if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
                    timeUnit2 = timeUnit;
                } else {
                    timeUnit = TimeUnit.SECONDS;
                    if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
                        timeUnit2 = timeUnit;
                    } else {
                        timeUnit = TimeUnit.MILLISECONDS;
                        if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
                            timeUnit2 = timeUnit;
                        } else {
                            timeUnit = TimeUnit.MICROSECONDS;
                            if (timeUnit.convert(systemNanoTime, timeUnit2) > 0) {
                                timeUnit2 = timeUnit;
                            }
                        }
                    }
                }
            }
        }
        // Divides by the nanoseconds in one chosen unit: 1,500,000 / 1,000,000 = 1.5, which "%.4g"
        // formats as "1.500", giving "1.500 ms"; a watch that is not running prints "0.000 ns".
        double value = ((double) systemNanoTime) / ((double) TimeUnit.NANOSECONDS.convert(1, timeUnit2));
        // triggers Strings class initialization
        int zero = Strings.ZERO;
        String d;
        // Locale.ROOT keeps the decimal separator a period whatever the device locale is.
        d = String.format(Locale.ROOT, "%.4g", new Object[]{Double.valueOf(value)});
        String str2;
        switch (timeUnit2) {
            case NANOSECONDS:
                str2 = "ns";
                break;
            case MICROSECONDS:
                str2 = "\u03bcs";
                break;
            case MILLISECONDS:
                str2 = "ms";
                break;
            case SECONDS:
                str2 = "s";
                break;
            case MINUTES:
                str2 = "min";
                break;
            case HOURS:
                str2 = "h";
                break;
            case DAYS:
                str2 = "d";
                break;
            default:
                throw new AssertionError();
        }
        return d + " " + str2;
    }
}
