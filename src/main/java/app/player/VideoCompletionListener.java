/*
 * Shows the surface view's play button again whenever media playback completes.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CustomSurfaceView surfaceView;

    public VideoCompletionListener(CustomSurfaceView customSurfaceView) {
        this.surfaceView = customSurfaceView;
    }

    /**
     * Only the button's visibility changes; the MediaPlayer argument is not used.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.surfaceView.playButton.setVisibility(View.VISIBLE);
    }
}
