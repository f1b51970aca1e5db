package ir.draritra.paymentmodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner the user cannot dismiss while the bank is asked. */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
