/*
 * Holds integer resource IDs for the date picker's custom attributes: year bounds and range, the
 * selected date and time fields, and display toggles. The private constructor stops the class from
 * being instantiated.
 */
package com.prilavel.datepicker;

public final class R$attr {
    public static final int displayDescription = 2130968984;
    public static final int displayMonthNames = 2130968985;
    public static final int maxYear = 2130969388;
    public static final int minYear = 2130969398;
    public static final int numberPickerTheme = 2130969445;
    public static final int selectedDay = 2130969540;
    public static final int selectedHour = 2130969541;
    public static final int selectedMinute = 2130969542;
    public static final int selectedMonth = 2130969543;
    public static final int selectedYear = 2130969544;
    public static final int yearRange = 2130969829;

    private R$attr() {
    }
}
