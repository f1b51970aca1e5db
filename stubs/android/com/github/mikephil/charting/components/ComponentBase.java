package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** Stand-in for MPAndroidChart's ComponentBase: text style and an enabled flag. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected Typeface mTypeface;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setTypeface(Typeface tf) { mTypeface = tf; }
    public Typeface getTypeface() { return mTypeface; }
    /**
     * Stores raw values; MPAndroidChart clamps them and converts from dp.
     */
    public void setTextSize(float size) { mTextSize = size; }
    public float getTextSize() { return mTextSize; }
}
