package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the text drawn in a chart corner. */
public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
