package androidx.browser.trusted;

/**
 * App helper parked under a library package by the shrinker (not part of AndroidX Browser):
 * joins two values as text (used to build SQL and names).
 */
public final class i_2 {

    private i_2() {
    }

    /** first + second as a string. */
    public static String d(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
