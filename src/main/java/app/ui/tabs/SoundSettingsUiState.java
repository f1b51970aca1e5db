/*
 * Immutable value holding a play mix mode, a repeat count and a repeat flag, compared by value.
 */
package app.ui.tabs;

import android.support.v4.media.BuilderEnding;

public final class SoundSettingsUiState {

    public final int playMixMode;

    public final int repeatCount;

    public final boolean repeatStatus;

    public SoundSettingsUiState() {
        this(0);
    }

    public SoundSettingsUiState(int playMixMode, int repeatCount, boolean repeatStatus) {
        this.playMixMode = playMixMode;
        this.repeatStatus = repeatStatus;
        this.repeatCount = repeatCount;
    }

    /**
     * Every instance built through this constructor, and so through the no-argument one, has
     * playMixMode 0, repeatCount 2 and repeatStatus false.
     */
    public SoundSettingsUiState(int playMixMode) {
        this(0, 2, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SoundSettingsUiState)) {
            return false;
        } else {
            SoundSettingsUiState soundSettingsUiState = (SoundSettingsUiState) o;
            if (playMixMode != soundSettingsUiState.playMixMode)
                return false;
            if (repeatStatus != soundSettingsUiState.repeatStatus)
                return false;
            return repeatCount == soundSettingsUiState.repeatCount;
        }
    }

    @Override
    public int hashCode() {
        // Uses all three fields that equals compares, so equal states hash alike; for (0, 2,
        // false) it gives (0*31 + 1237)*31 + 2 = 38349.
        return ((playMixMode * 31 + (repeatStatus ? 1231 : 1237)) * 31) + repeatCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SoundSettingsUiState(playMixMode=");
        sb.append(playMixMode);
        sb.append(", repeatStatus=");
        sb.append(repeatStatus);
        sb.append(", repeatCount=");
        return BuilderEnding.finish(sb, ")", repeatCount);
    }
}
