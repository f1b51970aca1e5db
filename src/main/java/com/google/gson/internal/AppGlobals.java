package com.google.gson.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.ULocale;

import app.config4.NetworkUtil;
import app.coords.IntTriple;
import dagger.hilt.android.EntryPointAccessors;

/**
 * App-wide state and helpers (not part of Gson): the current text colours read by the renderers,
 * Jalali (Persian calendar) date arithmetic, the network check, the clipboard and entry-point
 * lookup.
 */
public final class AppGlobals {

    /** Text colour of the Arabic glyph renderer (preference ColorArabi). */
    public static int arabicTextColor = 0xFF000000;
    /** Accent colour of the Arabic glyph renderer (preference ColorErabArabi). */
    public static int arabicErabColor = 0xFF000000;
    /** Translation text colour (preference Color). */
    public static int textColor = 0xFF000000;
    /** Colour of the diacritic marks (preference ColorErab). */
    public static int erabColor = 0xFFFF0000;

    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

    private AppGlobals() {
    }

    /** The entry point [type] of the application's component. */
    public static <T> T entryPoint(Context context, Class<T> type) {
        return EntryPointAccessors.fromApplication(context, type);
    }

    /**
     * The Jalali date [ymd] ({year, month 1-12, day}) moved by [days] days (negative: back).
     */
    public static int[] addJalaliDays(int days, int[] ymd) {
        Calendar cal = Calendar.getInstance(PERSIAN);
        cal.clear();
        cal.set(ymd[0], ymd[1] - 1, ymd[2]);
        cal.add(Calendar.DATE, days);
        return new int[]{cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
    }

    /** Today as a Jalali date: first = year, second = month (1-12), third = day. */
    public static IntTriple jalaliToday() {
        Calendar cal = Calendar.getInstance(PERSIAN);
        return new IntTriple(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** Tag of the fragment an activity shows in its frame: the activity's class simple name. */
    public static String fragmentTag(Context context) {
        return context.getClass().getSimpleName();
    }

    /** True when the device has a network connection. */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** Puts [text] on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
