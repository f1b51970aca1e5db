/*
 * Immutable record of one justification stretch: a character position, how far to stretch and the
 * line it belongs to. Equality and hashing compare all three ints.
 */
package app.arabic.layout;

public final class QuranJustifyDataModel {
    public final int charPosition;
    public final int lineIndex;
    public final int stretchLength;

    public QuranJustifyDataModel() {
        // The no-argument form yields all three values as zero.
        this(0, 0, 0);
    }

    /**
     * The line index is the last argument, even though its field is declared second.
     */
    public QuranJustifyDataModel(int charPosition, int stretchLength, int lineIndex) {
        this.charPosition = charPosition;
        this.stretchLength = stretchLength;
        this.lineIndex = lineIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuranJustifyDataModel)) {
            return false;
        }
        QuranJustifyDataModel quranJustifyDataModel = (QuranJustifyDataModel) obj;
        if (this.charPosition != quranJustifyDataModel.charPosition) {
            return false;
        }
        if (this.stretchLength != quranJustifyDataModel.stretchLength) {
            return false;
        }
        return this.lineIndex == quranJustifyDataModel.lineIndex;
    }

    public int hashCode() {
        // Uses the constructor order, so (4, 2, 1) gives ((4*31 + 2)*31) + 1 = 3907.
        return (((this.charPosition * 31) + this.stretchLength) * 31) + this.lineIndex;
    }

    public String toString() {
        return "QuranJustifyDataModel(charPosition=" + this.charPosition + ", stretchLength=" + this.stretchLength + ", lineIndex=" + this.lineIndex + ")";
    }
}
