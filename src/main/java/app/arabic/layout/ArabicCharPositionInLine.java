/*
 * Immutable value that pins one character to a line number, its index and its position in the
 * view. Equality and hashing compare all three ints, so two instances built from the same numbers
 * match as map keys or set members.
 */
package app.arabic.layout;

public final class ArabicCharPositionInLine {
    public final int charIndex;
    public final int charPositionInView;
    public final int lineNumber;

    /**
     * The argument order differs from the field order: the line number comes first, then the
     * character index, then the view position.
     */
    public ArabicCharPositionInLine(int lineNumber, int charIndex, int charPositionInView) {
        this.lineNumber = lineNumber;
        this.charIndex = charIndex;
        this.charPositionInView = charPositionInView;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArabicCharPositionInLine)) {
            return false;
        }
        ArabicCharPositionInLine arabicCharPositionInLine = (ArabicCharPositionInLine) obj;
        if (this.lineNumber != arabicCharPositionInLine.lineNumber) {
            return false;
        }
        if (this.charIndex != arabicCharPositionInLine.charIndex) {
            return false;
        }
        return this.charPositionInView == arabicCharPositionInLine.charPositionInView;
    }

    public int hashCode() {
        // Folds the three fields with multiplier 31, so (1, 2, 3) hashes to ((1*31 + 2)*31) + 3 =
        // 1026.
        return (((this.lineNumber * 31) + this.charIndex) * 31) + this.charPositionInView;
    }

    public String toString() {
        return "ArabicCharPositionInLine(lineNumber=" + this.lineNumber + ", charIndex=" + this.charIndex + ", charPositionInView=" + this.charPositionInView + ")";
    }
}
