/*
 * Holds pointer-tracking state: the device's scaled touch slop and minimum fling velocity from
 * ViewConfiguration, the active pointer, the last position, a dragging flag, a VelocityTracker and
 * a PhotoViewAttacher listener.
 */
package gesture2;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.prilavel.core.component.photoview.PhotoViewAttacher;

public class GestureTracker {
    public int activePointerId;
    public int activePointerIndex;
    public final float minFlingVelocity;
    public PhotoViewAttacher listener;
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public boolean dragging;
    public VelocityTracker velocityTracker;

    public GestureTracker(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // -1 marks that no pointer is active yet.
        this.activePointerId = -1;
        this.activePointerIndex = 0;
    }
}
