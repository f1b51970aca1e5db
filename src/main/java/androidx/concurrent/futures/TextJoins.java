package androidx.concurrent.futures;

/**
 * String joins: a + b, and numbers placed between fixed texts.
 */
public final class TextJoins {

    private TextJoins() {
    }

    /** prefix + first + middle + second, e.g. ("ID_Sura=", 2, " and ID_Aye=", 5). */
    public static String twoNumbers(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix + first + middle + second + suffix. */
    public static String twoNumbersWithSuffix(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
