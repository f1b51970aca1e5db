/*
 * Immutable begin and end character positions of a found search word. Two positions are equal
 * exactly when both values match, and hashCode mixes both.
 */
package app.search.model;

public final class SearchWordPosition {
    public final int begin;
    public final int end;

    public SearchWordPosition(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchWordPosition)) {
            return false;
        }
        SearchWordPosition pos = (SearchWordPosition) other;
        if (begin != pos.begin) {
            return false;
        }
        return end == pos.end;
    }

    @Override
    public final int hashCode() {
        // For begin 2 and end 5, the hash is 2 * 31 + 5 = 67.
        return (begin * 31) + end;
    }

    @Override
    public final String toString() {
        return "SearchWordPosition(beginSearchWordCharPosition=" + begin + ", endSearchWordCharPosition=" + end + ')';
    }
}
