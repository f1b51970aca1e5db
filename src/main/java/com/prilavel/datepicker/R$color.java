/*
 * Holds the single color resource ID this package refers to.
 */
package com.prilavel.datepicker;

public final class R$color {
    public static final int gray_ultra_light = 2131099907;

    private R$color() {
    }
}
