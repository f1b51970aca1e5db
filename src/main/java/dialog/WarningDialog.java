package dialog;

import android.content.Context;

/**
 * A warning that asks the user to confirm or cancel an action.
 */
public class WarningDialog extends BuilderDialog {

    public WarningDialog(Context context, DialogFactory.DialogBuilder builder) {
        super(context, builder);
    }

    public WarningDialog setTitle(String title) {
        builder.title = title;
        return this;
    }

    public WarningDialog setMessage(String message) {
        builder.message = message;
        return this;
    }

    public WarningDialog setOkText(String text) {
        builder.positiveText = text;
        return this;
    }

    public WarningDialog setCancelText(String text) {
        builder.negativeText = text;
        return this;
    }

    /** Action of the OK button (a Kotlin lambda or any listener DialogFactory accepts). */
    public WarningDialog setOk(Object action) {
        builder.positiveListener = action;
        return this;
    }

    /** Action of one of the warning's buttons. */
    public interface OnClickListener {
        void onClick();
    }
}
