package android.support.v4.media;

/** A StringBuilder holding prefix, an int and a suffix, for the caller to extend. */
public final class NumberTextBuilder {
    private NumberTextBuilder() {
    }

    /** between(5, "x=", " WHERE") gives a builder holding "x=5 WHERE". */
    public static StringBuilder between(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
