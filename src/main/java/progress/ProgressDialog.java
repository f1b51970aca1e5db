package progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "please wait" dialog: a spinner and an optional message. It is not cancelable
 * unless setCancelable(true) is called.
 */
public class ProgressDialog {

    public final Context context;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public ProgressDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        root.addView(progressBar);
        root.addView(messageView);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /** Shows the dialog unless its activity is finishing. */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!dialog.isShowing()) dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Closes the dialog; nothing happens when it is not showing. */
    public void dismiss() {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already detached
        }
    }

    public void close() {
        dismiss();
    }
}
