package dialog;

import android.content.Context;

/**
 * A message confirming that an action succeeded.
 */
public class SuccessDialog extends BuilderDialog {

    public SuccessDialog(Context context, DialogFactory.DialogBuilder builder) {
        super(context, builder);
    }
}
