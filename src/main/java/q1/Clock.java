package q1;

/**
 * A clock: the current time in milliseconds (app.file.AppHelper answers with the
 * time since boot).
 */
public interface Clock {
    long getTime();
}
