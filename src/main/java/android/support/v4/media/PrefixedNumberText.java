package android.support.v4.media;

/** String concatenation of a prefix and an int (SQL WHERE parts, messages). */
public final class PrefixedNumberText {
    private PrefixedNumberText() {
    }

    /** prefix followed by value, e.g. of(3, "ID_Sura=") gives "ID_Sura=3". */
    public static String of(int value, String prefix) {
        return prefix + value;
    }
}
