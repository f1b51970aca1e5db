package androidx.concurrent.futures;

/**
 * String joins: a + b, and numbers placed between fixed texts.
 */
public final class a_2 {

    private a_2() {
    }

    /** prefix + first + middle + second, e.g. ("ID_Sura=", 2, " and ID_Aye=", 5). */
    public static String d(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String e(String first, String second) {
        return first + second;
    }

    /** prefix + first + middle + second + suffix. */
    public static String f(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
