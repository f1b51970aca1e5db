package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's PieData: one PieDataSet. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(String[] xVals) {
        super(xVals);
    }

    public PieData(List<String> xVals) {
        super(xVals);
    }

    public void setDataSet(PieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
