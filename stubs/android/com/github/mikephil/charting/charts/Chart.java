package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/** Stand-in for MPAndroidChart's Chart: holds the data, offsets and legend, and redraws on change. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected boolean mTouchEnabled = true;
    protected float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getDataSetCount() == 0; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public void setDescription(String text) { mDescription.setText(text); }
    public void setDescriptionTypeface(Typeface tf) { mDescription.setTypeface(tf); }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    public void setExtraLeftOffset(float offset) { mOffsetLeft = offset; }

    /**
     * Only requests a redraw; MPAndroidChart animates the bars or slices over the given duration.
     */
    public void animateY(int durationMillis) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when empty, where MPAndroidChart shows its no-data text; the legend and
        // description are never drawn here.
        if (!isEmpty()) drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
