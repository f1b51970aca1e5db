/*
 * Defines a small matcher hierarchy in which NamedMatcher stores a display name and returns it
 * from toString, and WhitespaceMatcher exposes one shared instance named
 * "CharMatcher.whitespace()".
 */
package base.util;

public abstract class CharMatcher {
    public abstract static class MatcherBase extends CharMatcher {
    }

    public abstract static class NamedMatcher extends MatcherBase {
        public final String name;

        public NamedMatcher(String str) {
            this.name = str;
        }

        public final String toString() {
            return this.name;
        }
    }

    public static final class WhitespaceMatcher extends NamedMatcher {
        /**
         * The shared WHITESPACE instance is created once, when WhitespaceMatcher is first
         * initialized.
         */
        public static final WhitespaceMatcher WHITESPACE;

        static {
            Integer.numberOfLeadingZeros(31);
            WHITESPACE = new WhitespaceMatcher("CharMatcher.whitespace()");
        }

        public WhitespaceMatcher(String str) {
            super(str);
        }
    }
}
