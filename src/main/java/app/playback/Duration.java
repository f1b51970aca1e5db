/*
 * Immutable start and length pair with value equality on both fields.
 */
package app.playback;

public final class Duration {
    public final int start;
    public final long length;

    public Duration() {
        // The no-argument form starts at 0 with a large default length.
        this(0, 576460752303423487L);
    }

    public Duration(int start, long length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Duration)) {
            return false;
        }

        Duration duration2 = (Duration) obj;
        if (this.start != duration2.start) {
            return false;
        }

        return this.length == duration2.length;
    }

    @Override
    public final int hashCode() {
        // The long is folded by an XOR of its two halves, as Long.hashCode does, so equal
        // durations hash alike.
        return ((this.start * 31) + ((int) (this.length ^ (this.length >>> 32))));
    }

    @Override
    public final String toString() {
        return "Duration(start=" + this.start + ", length=" + this.length + ")";
    }
}
