/*
 * Draws a colour ring with a filled centre circle that shows the current colour, and lets touches
 * pick a colour. A touch on the ring maps its angle to a colour blended between neighbouring
 * entries of colors, paints the centre with it and writes it to the listener's selectedColor,
 * casting the listener to ColorPickerState. A press that starts inside the centre instead draws a
 * highlight ring and, on release inside, stores the centre colour. onMeasure sets radius, and both
 * onDraw and onTouchEvent depend on it.
 */
package com.prilavel.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorPickerState;
import listener.OnColorChangedListener;

public class ColorCircle extends View {

    public Paint ringPaint;
    public Paint indicatorPaint;

    public OnColorChangedListener colorListener;
    public boolean pressed;
    public boolean inside;

    public float radius;

    /**
     * Nine stops with the first and last equal, so both the gradient and the angle lookup join
     * without a seam at angle 0.
     */
    public int colors[] = {
            0xFFFF0000, 0xFFFF00FF,
            0xFF0000FF, 0xFFFFFFFF,
            0xFF000000, 0XFF00FFFF,
            0XFF00FF00, 0xFFFFFF00,
            0xFFFF0000};

    public ColorCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Centred at 0,0 because onDraw translates the canvas to the view centre before drawing.
        SweepGradient ringGradient = new SweepGradient(0, 0, colors, null);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(ringGradient);
        ringPaint.setStyle(Paint.Style.STROKE);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeWidth(5);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        float sz = Math.min(getWidth(), getHeight()) / 2;
        // Example: sz 100, radius 40 and stroke 5 give rad 50, a ring stroke of 50 and a circle
        // radius of 75, which paints the band from 50 to 100.
        float rad = radius + indicatorPaint.getStrokeWidth() * 2;

        canvas.translate(getWidth() / 2, getHeight() / 2);
        ringPaint.setStrokeWidth(sz - rad);
        canvas.drawCircle(0, 0, (sz + rad) / 2, ringPaint);
        canvas.drawCircle(0, 0, radius, indicatorPaint);

        if (pressed) {
            // The highlight ring has full alpha while the finger stays inside and half alpha once
            // it moves out; style and colour are restored so the next frame draws a filled centre.
            int prevColor = indicatorPaint.getColor();
            indicatorPaint.setStyle(Paint.Style.STROKE);

            if (inside) {
                indicatorPaint.setAlpha(0xFF);
            } else {
                indicatorPaint.setAlpha(0x80);
            }

            canvas.drawCircle(0, 0, radius + indicatorPaint.getStrokeWidth(), indicatorPaint);
            indicatorPaint.setStyle(Paint.Style.FILL);
            indicatorPaint.setColor(prevColor);
        }
    }

    @Override
    public final void onMeasure(int wms, int hms) {
        int width = View.MeasureSpec.getSize(wms);
        int height = View.MeasureSpec.getSize(hms);
        int size = Math.min(width, height);

        // Forces a square whose centre circle has a radius of 20% of the side, so a 200 px view
        // gives 40.
        radius = size * 0.4f / 2;

        setMeasuredDimension(size, size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - (getWidth() / 2);
        float y = event.getY() - (getHeight() / 2);

        boolean inside = PointF.length(x, y) <= radius;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the centre does not return here and falls into ACTION_MOVE with
                // pressed false, so the colour under the finger is picked at once.
                pressed = inside;
                if (inside) {
                    this.inside = true;
                    invalidate();

                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    if (this.inside != inside) {
                        this.inside = inside;
                        invalidate();
                    }
                } else {

                    // atan2 gives -π to π in screen coordinates. Example: a touch straight below
                    // the centre gives π/2 and a fraction of 0.25; times 8 that is 2.0, so the
                    // result is exactly colors[2].
                    float angle = (float) Math.atan2(y, x);
                    float fraction = angle / (2 * (float) Math.PI);
                    if (fraction < 0) {
                        fraction += 1;
                    }

                    int color;
                    // These guards keep index + 1 within the array when the fraction lands on an
                    // end.
                    if (fraction <= 0) {
                        color = colors[0];
                    } else if (fraction >= 1) {
                        color = colors[colors.length - 1];
                    } else {
                        fraction = fraction * (colors.length - 1);
                        int index = (int) fraction;
                        fraction -= index;

                        int c0 = colors[index];
                        int c1 = colors[index + 1];
                        color = Color.argb(lerp(Color.alpha(c0), Color.alpha(c1), fraction),
                                lerp(Color.red(c0), Color.red(c1), fraction),
                                lerp(Color.green(c0), Color.green(c1), fraction),
                                lerp(Color.blue(c0), Color.blue(c1), fraction));
                    }

                    indicatorPaint.setColor(color);

                    // Only the listener's selectedColor field is written; no listener method is
                    // called.
                    if (colorListener != null) {
                        ((ColorPickerState) colorListener).selectedColor = color;
                    }

                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing outside the centre after a centre press clears the highlight without
                // storing a colour.
                if (pressed) {
                    if (inside) {
                        if (colorListener != null) {
                            ((ColorPickerState) colorListener).selectedColor = indicatorPaint.getColor();
                        }
                    }
                    pressed = false;
                    invalidate();
                }
                return true;
        }

        return true;
    }

    /**
     * Changes only the centre colour; the listener is not updated.
     */
    public void setColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Rounds the blended channel, so lerp(0, 255, 0.5f) gives 128.
     */
    public final int lerp(int a, int b, float t) {
        return Math.round(t * (b - a)) + a;
    }

    public int getColor() {
        return indicatorPaint.getColor();
    }

    public void setOnColorChangedListener(OnColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }
}
