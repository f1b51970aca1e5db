package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry. */
public class PieEntry extends Entry {
    public PieEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
