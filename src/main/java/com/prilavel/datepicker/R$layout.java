/*
 * Holds layout resource IDs for the picker dialog and for the Persian date and time picker views.
 */
package com.prilavel.datepicker;

public final class R$layout {
    public static final int dialog_picker = 2131558512;
    public static final int sl_persian_date_picker = 2131558803;
    public static final int sl_persian_time_picker = 2131558804;

    private R$layout() {
    }
}
