package ir.draritra.paymentmodule.ui;

import android.content.Context;

/** The keypad for the card's CVV2. */
public final class CvvKeypadDialog extends KeypadDialog {

    public CvvKeypadDialog(Context context, String current, OnEntered listener) {
        super(context, "CVV2", current, 4, listener);
    }
}
