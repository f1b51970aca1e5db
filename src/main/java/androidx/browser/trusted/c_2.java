package androidx.browser.trusted;

/**
 * Shrinker helper of the app (not androidx.browser's): i() marks the start of code that needs the
 * notification-channel API (Android O); the callers already check the API level, so there is
 * nothing left for it to do.
 */
public final class c_2 {
    private c_2() {
    }

    public static void i() {
    }
}
