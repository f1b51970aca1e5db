/*
 * Immutable pair of a like count and a telralor id, compared by value.
 */
package app.telralor;

public final class LikeTelralorModel {

    public final int likeCount;
    public final int telralorId;

    public LikeTelralorModel(int likeCount, int telralorId) {
        this.likeCount = likeCount;
        this.telralorId = telralorId;
    }

    /**
     * Equal only when both the like count and the telralor id match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LikeTelralorModel)) return false;
        LikeTelralorModel that = (LikeTelralorModel) other;
        if (this.likeCount != that.likeCount) return false;
        return this.telralorId == that.telralorId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both fields feed the hash: likeCount 2 and telralorId 5
        // give 2 * 31 + 5 = 67.
        return (this.likeCount * 31) + this.telralorId;
    }

    @Override
    public String toString() {
        // Starts the text with the like count, then passes the closing text and the telralor id on
        // to BuilderEnding.finish.
        return android.support.v4.media.BuilderEnding.finish(new StringBuilder("LikeTelralorModel(likeCount=").append(likeCount)
                .append(", telralorId="), ")", telralorId);
    }

}
