package androidx.browser.trusted;

/**
 * Joins two values as text (used to build SQL and names).
 */
public final class TwoPartText {

    private TwoPartText() {
    }

    /** first + second as a string. */
    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
