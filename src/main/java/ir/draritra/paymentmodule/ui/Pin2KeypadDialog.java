package ir.draritra.paymentmodule.ui;

import android.content.Context;

/** The keypad for the card's second password (PIN2). */
public final class Pin2KeypadDialog extends KeypadDialog {

    public Pin2KeypadDialog(Context context, String current, OnEntered listener) {
        super(context, "رمز دوم", current, 12, listener);
    }
}
