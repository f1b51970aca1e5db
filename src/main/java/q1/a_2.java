package q1;

/**
 * Shrinker-named clock: the current time in milliseconds (app.file.AppHelper answers with the
 * time since boot).
 */
public interface a_2 {
    long getTime();
}
