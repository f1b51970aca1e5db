package androidx.browser.trusted;

import android.os.VibrationEffect;

/** Shrinker helper: the short haptic pulse given when a tafsir text selection starts. */
public final class f_2 {
    private f_2() {
    }

    /** A 40 ms one-shot vibration at the default amplitude (API 26+). */
    public static VibrationEffect g() {
        return VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
