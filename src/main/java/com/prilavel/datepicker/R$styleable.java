/*
 * Describes the MthDatePicker attribute set: the int array lists attribute IDs, and each
 * MthDatePicker_ constant is an index into that array.
 */
package com.prilavel.datepicker;

public final class R$styleable {
    public static final int MthDatePicker_displayDescription = 0;
    public static final int MthDatePicker_displayMonthNames = 1;
    public static final int MthDatePicker_maxYear = 2;
    public static final int MthDatePicker_minYear = 3;
    public static final int MthDatePicker_selectedDay = 4;
    public static final int MthDatePicker_selectedHour = 5;
    public static final int MthDatePicker_selectedMinute = 6;
    public static final int MthDatePicker_selectedMonth = 7;
    public static final int MthDatePicker_selectedYear = 8;
    public static final int MthDatePicker_yearRange = 9;
    /**
     * Order must match the index constants: entry 0 equals R$attr.displayDescription and entry 9
     * equals R$attr.yearRange; numberPickerTheme is not in this set.
     */
    public static final int[] MthDatePicker = {2130968984, 2130968985, 2130969388, 2130969398, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969829};

    private R$styleable() {
    }
}
