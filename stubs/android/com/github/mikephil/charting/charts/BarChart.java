/*
 * Draws only the first data set as bars scaled from zero to its maximum; unlike MPAndroidChart, it
 * draws no axes, grid, labels or values, so those settings are only stored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Stand-in for MPAndroidChart's BarChart: one bar per entry, scaled to the largest value. */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = mData.getDataSets().get(0);
        int count = set.getEntryCount();
        float max = set.getYMax();
        if (count == 0 || max <= 0) return;
        float left = getPaddingLeft() + mOffsetLeft;
        float width = getWidth() - left - getPaddingRight() - mOffsetRight;
        float bottom = getHeight() - getPaddingBottom() - mOffsetBottom;
        float height = bottom - getPaddingTop() - mOffsetTop;
        float slot = width / count;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            BarEntry e = set.getValues().get(i);
            mPaint.setColor(set.getColor(i));
            float x = left + slot * e.getXIndex();
            canvas.drawRect(x + slot * 0.1f, bottom - height * e.getVal() / max, x + slot * 0.9f, bottom, mPaint);
        }
    }
}
