/*
 * Forwards a long press from the gesture detector to the attacher's long-click listener, passing
 * the attacher's image view. Nothing happens when no listener is set, and the listener's return
 * value is ignored.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.prilavel.core.component.photoview.PhotoViewAttacher;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final PhotoViewAttacher photoView;

    public LongPressListener(PhotoViewAttacher photoViewAttacher) {
        this.photoView = photoViewAttacher;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View.OnLongClickListener onLongClickListener = this.photoView.onLongClickListener;
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(this.photoView.getImageView());
        }
    }
}
