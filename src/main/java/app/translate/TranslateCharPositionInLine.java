/*
 * Mutable holder of a line number, a char index and a position in the view, with equality and hash
 * over all three. The fields start at 0 and are public, so changing one after the object is used
 * as a hash key changes its hash, and the object may no longer be found.
 */
package app.translate;

import android.support.v4.media.BuilderEnding;

public final class TranslateCharPositionInLine {
    public int charIndex;
    public int charPositionInView;
    public int lineNumber;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslateCharPositionInLine)) {
            return false;
        }

        TranslateCharPositionInLine that = (TranslateCharPositionInLine) other;
        if (this.lineNumber != that.lineNumber) return false;
        if (this.charIndex != that.charIndex) return false;
        return this.charPositionInView == that.charPositionInView;
    }

    public final int hashCode() {
        return ((this.lineNumber * 31) + this.charIndex) * 31 + this.charPositionInView;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TranslateCharPositionInLine(lineNumber=");
        builder.append(this.lineNumber);
        builder.append(", charIndex=");
        builder.append(this.charIndex);
        builder.append(", charPositionInView=");
        return BuilderEnding.finish(builder, ")", this.charPositionInView);
    }
}
