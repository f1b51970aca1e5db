package com.github.mikephil.charting.formatter;

/** Stand-in for MPAndroidChart's value formatter. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
