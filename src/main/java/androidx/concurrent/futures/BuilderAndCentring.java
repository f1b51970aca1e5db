package androidx.concurrent.futures;

/**
 * StringBuilder and layout arithmetic helpers.
 */
public final class BuilderAndCentring {

    private BuilderAndCentring() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends first, separator, second and suffix. */
    public static void appendPair(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first).append(separator).append(second).append(suffix);
    }

    /** (outer - inner) / divisor + offset: centres inner in outer, shifted by offset. */
    public static int centredStart(int outer, int inner, int divisor, int offset) {
        return (outer - inner) / divisor + offset;
    }
}
