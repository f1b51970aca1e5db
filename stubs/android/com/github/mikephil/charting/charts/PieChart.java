/*
 * Draws slices clockwise from the top, each sized by its share of the value sum, then the hole and
 * the centre text; MPAndroidChart also draws entry labels and values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Stand-in for MPAndroidChart's PieChart: slices in entry order, an optional hole and centre text. */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface;
    private boolean usePercentValues;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    /**
     * Kept as raw pixels, while MPAndroidChart converts this size from dp.
     */
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextTypeface(Typeface tf) { centerTextTypeface = tf; }
    /**
     * Only stored; no value labels are drawn, so it changes nothing on screen.
     */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        float total = set.getYValueSum();
        float left = getPaddingLeft() + mOffsetLeft;
        float top = getPaddingTop() + mOffsetTop;
        float width = getWidth() - left - getPaddingRight() - mOffsetRight;
        float height = getHeight() - top - getPaddingBottom() - mOffsetBottom;
        float size = Math.min(width, height);
        if (size <= 0 || total <= 0) return;
        RectF oval = new RectF(left + (width - size) / 2, top + (height - size) / 2,
                left + (width + size) / 2, top + (height + size) / 2);
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getValues().get(i);
            float sweep = 360f * e.getVal() / total;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * holeRadius / 100f, mPaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            mPaint.setColor(centerTextColor);
            mPaint.setTextSize(centerTextSize);
            mPaint.setTypeface(centerTextTypeface);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY() + centerTextSize / 3, mPaint);
        }
    }
}
