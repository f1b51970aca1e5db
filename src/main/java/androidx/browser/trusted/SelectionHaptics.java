package androidx.browser.trusted;

import android.os.VibrationEffect;

/** The short haptic pulse given when a tafsir text selection starts. */
public final class SelectionHaptics {
    private SelectionHaptics() {
    }

    /** A 40 ms one-shot vibration at the default amplitude (API 26+). */
    public static VibrationEffect selectionStartPulse() {
        return VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
