package clock;

/**
 * A clock reading the time in milliseconds.
 */
public interface TimeSource {
    long getTime();
}
