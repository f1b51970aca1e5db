package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's BarData. */
public class BarData extends ChartData<BarDataSet> {
    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals);
        if (dataSet != null) mDataSets.add(dataSet);
    }
}
