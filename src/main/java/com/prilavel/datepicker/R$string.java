/*
 * Holds the one string resource ID here, the app name.
 */
package com.prilavel.datepicker;

public final class R$string {
    public static final int app_name = 2131820725;

    private R$string() {
    }
}
