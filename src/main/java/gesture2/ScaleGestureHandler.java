/*
 * Adds pinch scaling to GestureTracker. A ScaleGestureDetector built in the constructor reports
 * each scale step, and the handler forwards the factor and focus point to listener.onScale.
 */
package gesture2;

import android.content.Context;
import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler extends GestureTracker {
    public final ScaleGestureDetector scaleDetector;

    public ScaleGestureHandler(Context context) {
        super(context);
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is dropped; returning false tells the detector the step
                // was not handled, so it keeps accumulating until it gets a usable step.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // listener must be set before the detector receives events, or this throws
                // NullPointerException.
                ScaleGestureHandler.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                return true;
            }

            @Override
            public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector go on with the gesture.
                return true;
            }

            @Override
            public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }
}
