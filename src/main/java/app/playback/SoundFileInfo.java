/*
 * Value holder for a sound file's playable flag plus the content id, type and action used for
 * downloading, with equality and hashing over all four fields.
 */
package app.playback;

public final class SoundFileInfo {
    public final boolean playable;
    public final int contentIdForDownload;
    public final int typeForDownload;
    public final int actionType;

    /**
     * The flag comes last in the constructor but is the first field compared and printed.
     */
    public SoundFileInfo(int contentIdForDownload, int typeForDownload, int actionType, boolean isPlayable) {
        this.playable = isPlayable;
        this.contentIdForDownload = contentIdForDownload;
        this.typeForDownload = typeForDownload;
        this.actionType = actionType;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; otherwise the flag, content id, type and action
        // type must all match.
        if (this != obj) {
            if (!(obj instanceof SoundFileInfo)) {
                return false;
            }

            SoundFileInfo soundFileInfo = (SoundFileInfo) obj;
            if (this.playable == soundFileInfo.playable) {
                int contentId = this.contentIdForDownload;
                int otherContentId = soundFileInfo.contentIdForDownload;
                if (contentId == otherContentId) {
                    int type = this.typeForDownload;
                    int otherType = soundFileInfo.typeForDownload;
                    return type == otherType && this.actionType == soundFileInfo.actionType;
                }

            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false; each later field is
        // added after multiplying the running value by 31.
        return ((((((this.playable ? 1231 : 1237) * 31) + this.contentIdForDownload) * 31) + this.typeForDownload) * 31) + this.actionType;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SoundFileInfo(isPlayable=");
        sb.append(this.playable);
        sb.append(", contentIdForDownload=");
        sb.append(this.contentIdForDownload);
        sb.append(", typeForDownload=");
        sb.append(this.typeForDownload);
        sb.append(", actionType=");
        return android.support.v4.media.BuilderEnding.finish(sb, ")", this.actionType);
    }
}
