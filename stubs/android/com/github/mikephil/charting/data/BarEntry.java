package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's BarEntry. */
public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
