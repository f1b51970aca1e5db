/*
 * Holds drawable resource IDs for a bottom sheet background, calendar and close icons, and a
 * touchable background.
 */
package com.prilavel.datepicker;

public final class R$drawable {
    public static final int bottomsheet_background = 2131230921;
    public static final int ic_calendar = 2131231303;
    public static final int ic_close = 2131231320;
    public static final int touchable_background = 2131231736;

    private R$drawable() {
    }
}
