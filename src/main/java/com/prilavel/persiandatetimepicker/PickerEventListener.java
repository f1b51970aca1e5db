package com.prilavel.persiandatetimepicker;

import app.coords.IntPair;
import app.coords.IntTriple;

/**
 * Told the date, then the time, chosen in DateTimePickerBottomSheet when its positive button is
 * pressed.
 */
public interface PickerEventListener {
    void onDateSelected(IntTriple date);

    void onTimeSelected(IntPair time);
}
