package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's Entry: a value at an x index (2.x constructor). */
public class Entry {
    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() { return val; }
    public void setVal(float val) { this.val = val; }
    public int getXIndex() { return xIndex; }
}
