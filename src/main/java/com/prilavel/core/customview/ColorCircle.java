/*
 * Square color picker view in which a ring painted with a sweep gradient surrounds a filled disc
 * showing the current color. Dragging on the ring turns the touch angle into a color by blending
 * the two nearest gradient stops, then paints the disc and reports the color at once. A press that
 * starts on the disc acts like a button instead: it draws an outline while held and reports the
 * disc's color again when released over the disc. onMeasure sets radius, which both onDraw and
 * onTouchEvent rely on.
 */
package com.prilavel.core.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.OnColorChangedListener;

public class ColorCircle extends View {

    /**
     * Nine stops are spread evenly around the ring. The first and last stops are equal, so the
     * ring has no seam where the angle wraps from 1 back to 0.
     */
    public final int[] hueColors = {
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

    public final Paint indicatorPaint;
    public final Paint ringPaint;
    public float radius;
    public boolean pressed;
    public boolean touchInside;
    public OnColorChangedListener colorListener;

    public ColorCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The gradient is centered at 0,0 because onDraw translates the canvas to the view's
        // center before drawing.
        SweepGradient gradient = new SweepGradient(0, 0, hueColors, null);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(gradient);
        ringPaint.setStyle(Paint.Style.STROKE);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeWidth(5);
    }

    public int getColor() {
        return indicatorPaint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // For a 500 by 500 view, radius is 100, r is 250 and cr is 110. The ring stroke is then
        // 140 wide and drawn at radius 180, so it spans 110 to 250 and leaves a 10 pixel gap
        // around the disc.
        float r = Math.min(getWidth(), getHeight()) / 2;
        float cr = this.radius + indicatorPaint.getStrokeWidth() * 2;

        canvas.translate(getWidth() / 2, getHeight() / 2);
        ringPaint.setStrokeWidth(r - cr);
        canvas.drawCircle(0, 0, (r + cr) / 2, ringPaint);
        canvas.drawCircle(0, 0, this.radius, indicatorPaint);

        if (this.pressed) {
            // setAlpha changes the paint's color, so the color is saved and restored after the
            // outline is drawn. The outline is opaque while the finger is over the disc and half
            // transparent once it slides off.
            int c = indicatorPaint.getColor();
            indicatorPaint.setStyle(Paint.Style.STROKE);
            if (touchInside) {
                indicatorPaint.setAlpha(0xff);
            } else {
                indicatorPaint.setAlpha(0x80);
            }
            canvas.drawCircle(0, 0, this.radius + indicatorPaint.getStrokeWidth(), indicatorPaint);
            indicatorPaint.setStyle(Paint.Style.FILL);
            indicatorPaint.setColor(c);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);

        // The disc radius is a fifth of the side, for example 100 for a 500 pixel view.
        this.radius = (float) size * 0.4F / 2.0F;
        setMeasuredDimension(size, size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        float x = event.getX() - getWidth() / 2;
        float y = event.getY() - getHeight() / 2;
        boolean inside = PointF.length(x, y) <= this.radius;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the disc leaves pressed false and falls through into the move
                // case, so the first touch on the ring already picks a color.
                this.pressed = inside;
                if (inside) {
                    this.touchInside = true;
                    invalidate();
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                // While a press that began on the disc is held, moves only change the outline and
                // never pick a color.
                if (this.pressed) {
                    if (this.touchInside != inside) {
                        this.touchInside = inside;
                        invalidate();
                    }
                    break;
                }
                // atan2 measures from the positive x axis, and with the screen's downward y it
                // runs the same way as the sweep gradient. Dividing by 2π and adding 1 to negative
                // results maps the angle to the range 0 to 1.
                float angle = (float) Math.atan2(y, x) / (2.0F * (float) Math.PI);

                if (angle < 0.0F) {
                    angle = 1.0F + angle;
                }

                int dst = 0;
                if (angle <= 0.0F) {
                    dst = hueColors[0];
                } else if (angle >= 1.0F) {
                    dst = hueColors[hueColors.length - 1];
                } else {
                    // For example, a touch straight below the center gives angle 0.25 and p 2.0,
                    // so i is 2 with a fraction of 0 and the color is exactly stop 2.
                    float p = angle * (float) (hueColors.length - 1);
                    int i = (int) p;
                    p -= (float) i;
                    int c0 = hueColors[i];
                    int c1 = hueColors[i + 1];
                    int a = this.ave(Color.alpha(c0), Color.alpha(c1), p);
                    int r = this.ave(Color.red(c0), Color.red(c1), p);
                    int g = this.ave(Color.green(c0), Color.green(c1), p);
                    int b = this.ave(Color.blue(c0), Color.blue(c1), p);
                    dst = Color.argb(a, r, g, b);
                }

                indicatorPaint.setColor(dst);
                if (this.colorListener != null) {
                    this.colorListener.onColorChanged(dst);
                }
                // After reporting, control falls into the cancel case and leaves the switch.
                invalidate();
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // Only a press that began on the disc reports on release, and only if the finger
                // is still over the disc.
                if (this.pressed) {
                    if (inside && this.colorListener != null) {
                        this.colorListener.onColorChanged(this.getColor());
                    }
                    this.pressed = false;
                    invalidate();
                }
                break;
        }
        return true;
    }

    private int ave(int s, int d, float p) {
        // The blend is rounded, for example ave(0, 255, 0.5) is 0 + round(127.5) = 128.
        return s + Math.round(p * (float) (d - s));
    }

    @SuppressWarnings("unused")
    public void setColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        this.colorListener = l;
    }

}
