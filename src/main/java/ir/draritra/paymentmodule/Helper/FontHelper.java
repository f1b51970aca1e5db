/*
 * Both methods ignore the context and return the platform's default typefaces, so screens get the
 * system font in regular and bold.
 */
package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.graphics.Typeface;

/** The screen's typefaces. */
public final class FontHelper {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
