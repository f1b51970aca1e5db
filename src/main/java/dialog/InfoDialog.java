package dialog;

import android.content.Context;

/**
 * An information message (title, text, OK and optional second button).
 */
public class InfoDialog extends BuilderDialog {

    public InfoDialog(Context context, DialogFactory.DialogBuilder builder) {
        super(context, builder);
    }

    /** Shows [message] under [title] with one button labelled [button] that runs [onClick]. */
    public void Message(String title, String message, String button, Object onClick) {
        builder.title = title;
        builder.message = message;
        builder.positiveText = button;
        builder.negativeText = null;
        builder.positiveListener = onClick;
        builder.build();
    }

    /** Positive action of an info dialog. */
    public interface InfoDialogCallback {
        void onCallback();
    }
}
