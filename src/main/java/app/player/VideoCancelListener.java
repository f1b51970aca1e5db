/*
 * When the dialog is cancelled, forwards a back press to the activity that holds the surface view.
 */
package app.player;

import android.app.Activity;
import android.content.DialogInterface;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;

public final class VideoCancelListener implements DialogInterface.OnCancelListener {
    public final CustomSurfaceView surfaceView;

    public VideoCancelListener(CustomSurfaceView customSurfaceView) {
        this.surfaceView = customSurfaceView;
    }

    /**
     * The surface view's context must be an Activity, or the cast throws.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ((Activity) this.surfaceView.context).onBackPressed();
    }
}
