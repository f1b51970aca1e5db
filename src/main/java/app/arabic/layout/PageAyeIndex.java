/*
 * Immutable pair of start and end aye indexes for a page. Two instances are equal only when both
 * indexes match.
 */
package app.arabic.layout;

public final class PageAyeIndex {
    public final int endAyeIndex;
    public final int startAyeIndex;

    public PageAyeIndex(int startAyeIndex, int endAyeIndex) {
        this.startAyeIndex = startAyeIndex;
        this.endAyeIndex = endAyeIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageAyeIndex)) {
            return false;
        }
        PageAyeIndex pageAyeIndex = (PageAyeIndex) obj;
        if (this.startAyeIndex != pageAyeIndex.startAyeIndex) {
            return false;
        }
        return this.endAyeIndex == pageAyeIndex.endAyeIndex;
    }

    public int hashCode() {
        // For start 2 and end 5 this gives 2*31 + 5 = 67.
        return (this.startAyeIndex * 31) + this.endAyeIndex;
    }

    public String toString() {
        return "PageAyeIndex(startAyeIndex=" + this.startAyeIndex + ", endAyeIndex=" + this.endAyeIndex + ")";
    }
}
