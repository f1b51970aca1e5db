package ir.draritra.paymentmodule.ui;

import android.content.Context;

/** The text of a field's error, as shown next to the field. */
public final class TextResolver {

    public static CharSequence resolve(String text, Context context) {
        return text;
    }
}
