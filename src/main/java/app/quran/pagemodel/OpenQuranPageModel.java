/*
 * Mutable range describing an open page from a start sure and aye to an end sure and aye. Unlike
 * the layout records, its fields are public and writable, so equality and hashing follow whatever
 * values they hold at the moment of the call.
 */
package app.quran.pagemodel;

public final class OpenQuranPageModel {
    public int endAye;
    public int endSure;
    public int startAye;
    public int startSure;

    /**
     * Leaves all four fields at zero until a caller assigns them.
     */
    public OpenQuranPageModel() {
    }

    /**
     * The argument order is both sures first, then both ayes, which is not the field declaration
     * order.
     */
    public OpenQuranPageModel(int startSure, int endSure, int startAye, int endAye) {
        this.startSure = startSure;
        this.endSure = endSure;
        this.startAye = startAye;
        this.endAye = endAye;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenQuranPageModel)) {
            return false;
        }
        OpenQuranPageModel openQuranPageModel = (OpenQuranPageModel) obj;
        if (this.startSure != openQuranPageModel.startSure) {
            return false;
        }
        if (this.endSure != openQuranPageModel.endSure) {
            return false;
        }
        if (this.startAye != openQuranPageModel.startAye) {
            return false;
        }
        return this.endAye == openQuranPageModel.endAye;
    }

    public int hashCode() {
        // Changing any field after the object is stored in a hashed collection changes this value
        // as well.
        return (((((this.startSure * 31) + this.endSure) * 31) + this.startAye) * 31) + this.endAye;
    }

    public String toString() {
        return "OpenQuranPageModel(startSure=" + this.startSure + ", endSure=" + this.endSure + ", startAye=" + this.startAye + ", endAye=" + this.endAye + ")";
    }
}
