package patterns;

/**
 * A regular expression to match whole inputs against (app/util/TaskHolder.matchesPattern); an
 * empty pattern matches nothing.
 */
public final class PatternDescriptor {
    public final String pattern;

    public PatternDescriptor(String pattern) {
        this.pattern = pattern == null ? "" : pattern;
    }
}
