/*
 * Holds view ID constants for the widgets in the picker layouts. They cover the dialog's
 * container, its pickers, text views, icons and three buttons, and the day, month, year, hour and
 * minute number pickers plus a description text.
 */
package com.prilavel.datepicker;

/**
 * The binding classes below look up views with these same names, but through the R class they
 * import from another package.
 */
public final class R$id {
    public static final int container = 2131362198;
    public static final int datePicker = 2131362233;
    public static final int dateText = 2131362234;
    public static final int dayNumberPicker = 2131362242;
    public static final int descriptionTextView = 2131362253;
    public static final int hourNumberPicker = 2131362782;
    public static final int ivCalendar = 2131362937;
    public static final int ivClose = 2131362938;
    public static final int minuteNumberPicker = 2131363217;
    public static final int monthNumberPicker = 2131363220;
    public static final int negative_button = 2131363328;
    public static final int positive_button = 2131363405;
    public static final int timePicker = 2131363858;
    public static final int timeText = 2131363860;
    public static final int today_button = 2131363878;
    public static final int tvDialogTitle = 2131363927;
    public static final int yearNumberPicker = 2131364281;

    private R$id() {
    }
}
