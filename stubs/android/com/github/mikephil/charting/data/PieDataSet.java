package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's PieDataSet. */
public class PieDataSet extends DataSet<Entry> {
    private float selectionShift = 18f;
    private float sliceSpace;

    public PieDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setSelectionShift(float shift) { selectionShift = shift; }
    public float getSelectionShift() { return selectionShift; }
    /**
     * Stored unchanged, whereas MPAndroidChart clamps the space to 0–20 dp and converts it to
     * pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }
}
