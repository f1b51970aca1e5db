/*
 * Immutable value for the selected character span on one line. It also records whether this line
 * holds the start and the end of the whole selection. TafsirSelectionState.rangeForLine builds
 * these, and the end index it passes is inclusive, since a full line ends at lineLength - 1.
 */
package app.tafsir.selection;

public final class LineSelectionRange {
    public final int startCharIndex;
    public final int endCharIndex;
    public final boolean isStartOfTotalSelection;
    public final boolean isEndOfTotalSelection;

    /**
     * No checks are made here, so the caller must keep the start index no greater than the end
     * index.
     */
    public LineSelectionRange(int startCharIndex, int endCharIndex, boolean isStartOfTotalSelection, boolean isEndOfTotalSelection) {
        this.startCharIndex = startCharIndex;
        this.endCharIndex = endCharIndex;
        this.isStartOfTotalSelection = isStartOfTotalSelection;
        this.isEndOfTotalSelection = isEndOfTotalSelection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineSelectionRange other)) {
            return false;
        }
        return this.startCharIndex == other.startCharIndex && this.endCharIndex == other.endCharIndex && this.isStartOfTotalSelection == other.isStartOfTotalSelection && this.isEndOfTotalSelection == other.isEndOfTotalSelection;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31. Booleans become 1231 or
        // 1237, the same values as Boolean.hashCode, so equal ranges always hash alike.
        int result = Integer.hashCode(this.startCharIndex);
        return (((31 * ((31 * result) + Integer.hashCode(this.endCharIndex))) + (this.isStartOfTotalSelection ? 1231 : 1237)) * 31) + (this.isEndOfTotalSelection ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "LineSelectionRange(startCharIndex=" + this.startCharIndex + ", endCharIndex=" + this.endCharIndex + ", isStartOfTotalSelection=" + this.isStartOfTotalSelection + ", isEndOfTotalSelection=" + this.isEndOfTotalSelection + ")";
    }
}
