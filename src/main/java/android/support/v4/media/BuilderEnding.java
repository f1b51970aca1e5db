package android.support.v4.media;

/**
 * Ends a toString-style builder: appends the last value and the closing text.
 */
public final class BuilderEnding {

    private BuilderEnding() {
    }

    public static String finish(StringBuilder sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, String suffix, Object value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
