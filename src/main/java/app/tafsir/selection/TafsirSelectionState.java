/*
 * Immutable text selection held as two endpoints, each a line and a character index, which may
 * come in either order, plus three anchor values. isReversed detects the order, and rangeForLine
 * uses it to turn the endpoints into one LineSelectionRange per line. Every change produces a new
 * instance through the constructors or copy$default. A value of -1 marks an unset position, and
 * rangeForLine treats a negative endpoint line as no selection.
 */
package app.tafsir.selection;

import kotlin.ranges.RangesKt;

public final class TafsirSelectionState {
    public final boolean isActive;
    public final int startLine;
    public final int startCharIndex;
    public final int endLine;
    public final int endCharIndex;
    public final int anchorLine;
    public final int anchorStartChar;
    public final int anchorEndChar;
    /**
     * Mask 255 sets every bit. Bit 1 makes it inactive, and bits 2 to 16 set the four positions to
     * -1; the anchors are -1 anyway. So DEFAULT is inactive with every position and anchor at -1.
     */
    public static final TafsirSelectionState DEFAULT = new TafsirSelectionState(0, 0, 0, 0, 255);

    public TafsirSelectionState() {
        this(0, 0, 0, 0, 255);
    }

    // only the anchor values fall back to the current state when their mask bit is set
    public static TafsirSelectionState copy$default(TafsirSelectionState tafsirSelectionState, int startLine, int startCharIndex, int endLine, int endCharIndex, int anchorLine, int anchorStartChar, int anchorEndChar, int mask) {
        // isActive is always carried over from the given state, and the four positions always come
        // from the arguments. Mask bits below 32 have no effect here.
        return new TafsirSelectionState(tafsirSelectionState.isActive, startLine, startCharIndex, endLine, endCharIndex, (mask & 32) != 0 ? tafsirSelectionState.anchorLine : anchorLine, (mask & 64) != 0 ? tafsirSelectionState.anchorStartChar : anchorStartChar, (mask & 128) != 0 ? tafsirSelectionState.anchorEndChar : anchorEndChar);
    }

    /**
     * Selected character range on the given line, or null when the line is not part of the selection.
     */
    public final LineSelectionRange rangeForLine(int line, int lineLength) {
        boolean reversed;
        // Returns null when the selection is inactive or either endpoint line is negative. It also
        // returns null when the line lies outside first..end, or when lineLength is 0.
        if (this.isActive && this.startLine >= 0 && this.endLine >= 0) {
            int first = isReversed() ? this.endLine : this.startLine;
            int end = isReversed() ? this.startLine : this.endLine;
            if (first <= line && line <= end && lineLength > 0) {
                if (isReversed()) {
                    reversed = true;
                } else reversed = false;
                int rawStart = reversed ? this.endCharIndex : this.startCharIndex;
                // Character indexes are clamped to 0..lineLength-1. For example, an index of 20 on
                // a 10-character line becomes 9.
                int startIdx = RangesKt.coerceIn(rawStart, 0, lineLength - 1);
                int endIdx = RangesKt.coerceIn(isReversed() ? this.startCharIndex : this.endCharIndex, 0, lineLength - 1);
                if (first == end) {
                    return new LineSelectionRange(startIdx, endIdx, true, true);
                } else if (line == first) {
                    return new LineSelectionRange(startIdx, lineLength - 1, true, false);
                } else if (line == end) {
                    return new LineSelectionRange(0, endIdx, false, true);
                } else {
                    return new LineSelectionRange(0, lineLength - 1, false, false);
                }
            }
        }
        return null;
    }

    /**
     * Returns the later line of the selection: startLine when reversed, otherwise endLine.
     */
    public final int getStart() {
        return isReversed() ? this.startLine : this.endLine;
    }

    /**
     * Returns the earlier line, the same value rangeForLine uses as first.
     */
    public final int getFirstLine() {
        return isReversed() ? this.endLine : this.startLine;
    }

    public final boolean isReversed() {
        int start = this.startLine;
        int end = this.endLine;
        // True when the start endpoint comes after the end one. That means a later line, or the
        // same line with a larger character index. Equal endpoints count as not reversed.
        return start > end || (start >= end && this.startCharIndex > this.endCharIndex);
    }

    @Override
    public final boolean equals(Object obj) {
        var state = this;
        if (state == obj) {
            return true;
        }
        if (!(obj instanceof TafsirSelectionState other)) {
            return false;
        }
        TafsirSelectionState state2 = (TafsirSelectionState) obj;
        return state.isActive == state2.isActive && state.startLine == state2.startLine && state.startCharIndex == state2.startCharIndex && state.endLine == state2.endLine && state.endCharIndex == state2.endCharIndex && state.anchorLine == state2.anchorLine && state.anchorStartChar == state2.anchorStartChar && state.anchorEndChar == state2.anchorEndChar;
    }

    @Override
    public final int hashCode() {
        // Folds all eight fields, in declaration order, with multiplier 31, with the boolean as
        // 1231 or 1237, matching the fields equals compares.
        return ((((((((((((((this.isActive ? 1231 : 1237) * 31) + this.startLine) * 31) + this.startCharIndex) * 31) + this.endLine) * 31) + this.endCharIndex) * 31) + this.anchorLine) * 31) + this.anchorStartChar) * 31) + this.anchorEndChar;
    }

    @Override
    public final String toString() {
        return "TafsirSelectionState(isActive=" + this.isActive + ", startLine=" + this.startLine + ", startCharIndex=" + this.startCharIndex + ", endLine=" + this.endLine + ", endCharIndex=" + this.endCharIndex + ", anchorLine=" + this.anchorLine + ", anchorStartChar=" + this.anchorStartChar + ", anchorEndChar=" + this.anchorEndChar + ")";
    }

    public TafsirSelectionState(int startLine, int startCharIndex, int endLine, int endCharIndex, int mask) {
        // Bit 1 clears isActive, so any mask with bit 1 clear is active. Bits 2, 4, 8 and 16
        // replace startLine, startCharIndex, endLine and endCharIndex with -1, and the three
        // anchors are always -1. Example: mask 0 gives an active selection with the given
        // positions and no anchors.
        this((mask & 1) == 0, (mask & 2) != 0 ? -1 : startLine, (mask & 4) != 0 ? -1 : startCharIndex, (mask & 8) != 0 ? -1 : endLine, (mask & 16) != 0 ? -1 : endCharIndex, -1, -1, -1);
    }

    public TafsirSelectionState(boolean isActive, int startLine, int startCharIndex, int endLine, int endCharIndex, int anchorLine, int anchorStartChar, int anchorEndChar) {
        this.isActive = isActive;
        this.startLine = startLine;
        this.startCharIndex = startCharIndex;
        this.endLine = endLine;
        this.endCharIndex = endCharIndex;
        this.anchorLine = anchorLine;
        this.anchorStartChar = anchorStartChar;
        this.anchorEndChar = anchorEndChar;
    }
}
