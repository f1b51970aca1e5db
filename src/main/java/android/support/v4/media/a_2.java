package android.support.v4.media;

/** Shrinker helper: a StringBuilder holding prefix, an int and a suffix, for the caller to extend. */
public final class a_2 {
    private a_2() {
    }

    /** f(5, "x=", " WHERE") gives a builder holding "x=5 WHERE". */
    public static StringBuilder f(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
