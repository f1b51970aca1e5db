package android.support.v4.media;

/** Shrinker helper: string concatenation of a prefix and an int (SQL WHERE parts, messages). */
public final class b_2 {
    private b_2() {
    }

    /** prefix followed by value, e.g. c(3, "ID_Sura=") gives "ID_Sura=3". */
    public static String c(int value, String prefix) {
        return prefix + value;
    }
}
