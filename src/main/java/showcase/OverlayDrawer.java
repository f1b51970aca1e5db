package showcase;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Draws the dimmed background of the showcase overlay with a clear circle over the target.
 */
public final class OverlayDrawer {

    public final float radius;
    public int backgroundColor = Color.argb(180, 0, 0, 0);
    public final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayDrawer(Resources resources) {
        this.radius = 94 * resources.getDisplayMetrics().density;
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Fills the canvas with the background colour and, when hasTarget, clears the circle at (x, y).
     */
    public final void draw(Canvas canvas, float x, float y, boolean hasTarget) {
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        canvas.drawColor(backgroundColor);
        if (hasTarget) {
            canvas.drawCircle(x, y, radius, eraserPaint);
        }
        canvas.restoreToCount(layer);
    }
}
