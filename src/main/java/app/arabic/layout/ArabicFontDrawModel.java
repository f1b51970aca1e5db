/*
 * Immutable trio of font drawing metrics: a height used for showing erab, a baseline and a font
 * height. Equality and hashing use all three ints, so equal metrics give equal hashes.
 */
package app.arabic.layout;

public final class ArabicFontDrawModel {
    public final int fontBaseLine;
    public final int fontHeight;
    public final int heightForBestShowErab;

    public ArabicFontDrawModel() {
        // The no-argument form yields all three metrics as zero.
        this(0, 0, 0);
    }

    /**
     * The arguments follow the hash order (erab height, baseline, font height), not the field
     * declaration order.
     */
    public ArabicFontDrawModel(int heightForBestShowErab, int fontBaseLine, int fontHeight) {
        this.heightForBestShowErab = heightForBestShowErab;
        this.fontBaseLine = fontBaseLine;
        this.fontHeight = fontHeight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArabicFontDrawModel)) {
            return false;
        }
        ArabicFontDrawModel arabicFontDrawModel = (ArabicFontDrawModel) obj;
        if (this.heightForBestShowErab != arabicFontDrawModel.heightForBestShowErab) {
            return false;
        }
        if (this.fontBaseLine != arabicFontDrawModel.fontBaseLine) {
            return false;
        }
        return this.fontHeight == arabicFontDrawModel.fontHeight;
    }

    public int hashCode() {
        // Hashes as ((erab*31 + baseline)*31) + height, so (10, 20, 30) gives (310 + 20)*31 + 30 =
        // 10260.
        return (((this.heightForBestShowErab * 31) + this.fontBaseLine) * 31) + this.fontHeight;
    }

    public String toString() {
        return "ArabicFontDrawModel(heightForBestShowErab=" + this.heightForBestShowErab + ", fontBaseLine=" + this.fontBaseLine + ", fontHeight=" + this.fontHeight + ")";
    }
}
