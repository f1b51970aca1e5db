package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's DataSet: entries, a label and colours. */
public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected Typeface mValueTypeface;
    protected float mValueTextSize = 10f;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return mValues; }
    public int getEntryCount() { return mValues.size(); }
    public String getLabel() { return mLabel; }

    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) mColors.add(color);
    }
    public List<Integer> getColors() { return mColors; }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    public Typeface getValueTypeface() { return mValueTypeface; }
    public void setValueTextSize(float size) { mValueTextSize = size; }

    /**
     * Starts from 0, so a set whose entries are all negative yields 0, whereas MPAndroidChart
     * returns the largest entry value.
     */
    public float getYMax() {
        float max = 0f;
        for (T e : mValues) max = Math.max(max, e.getVal());
        return max;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (T e : mValues) sum += e.getVal();
        return sum;
    }
}
