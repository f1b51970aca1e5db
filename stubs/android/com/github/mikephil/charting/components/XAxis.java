/*
 * Stores axis settings only; no chart here draws an axis.
 */
package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis. */
public class XAxis extends ComponentBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private int labelsToSkip;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition pos) { position = pos; }
    public XAxisPosition getPosition() { return position; }
    public void setLabelsToSkip(int count) { labelsToSkip = count; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    public float getLabelRotationAngle() { return labelRotationAngle; }
}
