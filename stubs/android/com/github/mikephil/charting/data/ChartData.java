package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's ChartData: x labels and data sets (2.x form). */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;
    protected ValueFormatter mValueFormatter;

    public ChartData(List<String> xVals) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
    }

    public ChartData(String[] xVals) {
        this(xVals == null ? null : new ArrayList<>(Arrays.asList(xVals)));
    }

    public List<String> getXVals() { return mXVals; }
    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    /**
     * These setters only store the value on the data object, while MPAndroidChart's ChartData
     * passes each setting on to every data set.
     */
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
}
