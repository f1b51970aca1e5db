/*
 * Immutable value for one character's index and code and its horizontal extent from leftX to
 * rightX.
 */
package app.tafsir.selection;

public final class TafsirCharBound {
    public final int charIndex;
    public final int charCode;
    public final float leftX;
    public final float rightX;

    public TafsirCharBound(int charIndex, int charCode, float leftX, float rightX) {
        this.charIndex = charIndex;
        this.charCode = charCode;
        this.leftX = leftX;
        this.rightX = rightX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TafsirCharBound other)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return this.charIndex == other.charIndex && this.charCode == other.charCode && Float.compare(this.leftX, other.leftX) == 0 && Float.compare(this.rightX, other.rightX) == 0;
    }

    @Override
    public final int hashCode() {
        // floatToIntBits follows the same rules as Float.compare, which keeps hashCode consistent
        // with equals.
        return (((((this.charIndex * 31) + this.charCode) * 31) + Float.floatToIntBits(this.leftX)) * 31) + Float.floatToIntBits(this.rightX);
    }

    @Override
    public final String toString() {
        return "TafsirCharBound(charIndex=" + this.charIndex + ", charCode=" + this.charCode + ", leftX=" + this.leftX + ", rightX=" + this.rightX + ")";
    }
}
