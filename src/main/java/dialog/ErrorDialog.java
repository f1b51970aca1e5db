package dialog;

import android.content.Context;

/**
 * An error message: same layout as the other builder dialogs, for failures.
 */
public class ErrorDialog extends BuilderDialog {

    public ErrorDialog(Context context, DialogFactory.DialogBuilder builder) {
        super(context, builder);
    }
}
