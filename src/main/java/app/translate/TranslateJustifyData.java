/*
 * Immutable triple of a char position, a stretch length and a line index, with equality and hash
 * over all three. The constructor takes charPosition, stretchLength and lineIndex in that order,
 * which differs from the field declaration order.
 */
package app.translate;

import android.support.v4.media.BuilderEnding;

public final class TranslateJustifyData {
    public final int charPosition;
    public final int lineIndex;
    public final int stretchLength;

    public TranslateJustifyData(int charPosition, int stretchLength, int lineIndex) {
        this.charPosition = charPosition;
        this.stretchLength = stretchLength;
        this.lineIndex = lineIndex;
    }

    public TranslateJustifyData() {
        // Delegates with all three values set to 0.
        this(0, 0, 0);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslateJustifyData)) {
            return false;
        }

        TranslateJustifyData that = (TranslateJustifyData) other;
        if (this.charPosition != that.charPosition) return false;
        if (this.stretchLength != that.stretchLength) return false;
        return this.lineIndex == that.lineIndex;
    }

    public final int hashCode() {
        // For example, charPosition 1, stretchLength 2 and lineIndex 3 give (1 * 31 + 2) * 31 + 3
        // = 33 * 31 + 3 = 1026.
        return ((this.charPosition * 31) + this.stretchLength) * 31 + this.lineIndex;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed label is TranslateJustifyDataModel, not the class name.
        builder.append("TranslateJustifyDataModel(charPosition=");
        builder.append(this.charPosition);
        builder.append(", stretchLength=");
        builder.append(this.stretchLength);
        builder.append(", lineIndex=");
        return BuilderEnding.finish(builder, ")", this.lineIndex);
    }
}
