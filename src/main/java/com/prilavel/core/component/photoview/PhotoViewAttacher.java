/*
 * Shows an image in an ImageView through a matrix built from two parts. baseMatrix fits the image
 * into the padded view, and suppMatrix adds the user's zoom and pan. apply combines them into
 * drawMatrix and then shifts suppMatrix so the image stays centred or keeps covering the view.
 * Touches feed a ScaleGestureDetector for pinches, and a single-finger move pans while zoomed.
 * Size changes reported by onLayoutChange refit the image through update, which resets zoom and
 * pan.
 */
package com.prilavel.core.component.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom and drag for an ImageView (the image viewer of the news screens). The image is fitted
 * to the view at scale 1; the zoom runs between mMinScale and mMaxScale, by pinching or by
 * setScale (the zoom buttons).
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom limits relative to the fitted image. onScale and setScale clamp to
     * mMinScale..mMaxScale, and dragging is allowed only above mMinScale.
     */
    public float mMinScale = 1.0f;
    public float mMidScale = 1.75f;
    public float mMaxScale = 3.0f;
    public View.OnLongClickListener onLongClickListener;

    private final ImageView imageView;
    /**
     * Fit-centre transform from drawable size to the padded view size; identity until the view has
     * a size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix and therefore in view coordinates.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Final matrix handed to the view, rebuilt by apply as baseMatrix followed by suppMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Pointer position at the previous event, used to turn moves into pan deltas.
     */
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // Without the MATRIX scale type the view would ignore setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        // At construction the view may still have zero size, so the fit is skipped until a size
        // change calls update again.
        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Zooms by factor around (focusX, focusY), kept within mMinScale..mMaxScale. */
    public void onScale(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(mMinScale, Math.min(mMaxScale, scale * factor));
        // Converts the clamped target into a relative factor. Example: scale 2.5 and factor 1.6
        // would give 4, which is clamped to 3, so f = 1.2.
        float f = target / scale;
        // Pivoting on the focus keeps the point between the fingers still.
        suppMatrix.postScale(f, f, focusX, focusY);
        apply();
    }

    /** Refits the image to the view (after the drawable or the view size changed). */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        // Resetting suppMatrix means any zoom or pan is lost on a refit.
        suppMatrix.reset();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // Scales uniformly so the whole image fits, then centres it. Example: a 1000×500 image
            // in 500×500 becomes 500×250, offset 125 down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Current zoom (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Length of the matrix's x-axis column. With only scale and translate in suppMatrix, this
        // equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to [scale] (clamped to mMinScale..mMaxScale) around the view centre. */
    public void setScale(float scale, boolean animate) {
        float target = Math.max(mMinScale, Math.min(mMaxScale, scale));
        float f = target / getScale();
        // Pivots on the view centre, unlike pinches, which pivot on the fingers.
        suppMatrix.postScale(f, f, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the image bounds to view coordinates so bound can measure any gap or overflow.
            drawMatrix.mapRect(r);
            // The correction goes into suppMatrix so it persists, and drawMatrix is then rebuilt
            // to include it.
            suppMatrix.postTranslate(bound(r.left, r.right, vw), bound(r.top, r.bottom, vh));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /** Shift that centres a span smaller than size, or keeps a larger span covering 0..size. */
    private static float bound(float start, float end, int size) {
        if (end - start <= size) {
            // A span that fits is centred. Example: span 250 in size 500 starting at 100 gives
            // (500-250)/2-100 = 25.
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            // A larger span with a gap before it is pulled back to 0. Example: start 20 gives a
            // shift of -20.
            return -start;
        }
        if (end < size) {
            // A larger span ending short of the edge is pushed out to meet it.
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event reaches the detector first, so isInProgress reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger, no pinch in progress and zoom above the minimum.
                // apply then clamps the result.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && getScale() > mMinScale) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                // Updated on every move, even without panning, so the next delta starts from here
                // rather than from an old position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consumes every event so the whole gesture keeps arriving at this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the width or height changed, not when the view merely moved.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
