/*
 * Plain platform Dialog with no content or behaviour of its own.
 */
package ir.draritra.paymentmodule.ui;

import android.app.Dialog;
import android.content.Context;

/** The dynamic-password prompt. */
public final class OtpDialog extends Dialog {

    public OtpDialog(Context context) {
        super(context);
    }
}
