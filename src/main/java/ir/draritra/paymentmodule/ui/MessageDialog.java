/*
 * Dialog built in code: one text and one button. cancelable controls whether back or an outside
 * touch can close it. Closing it that way skips onClick, which only runs after the button's
 * dismiss.
 */
package ir.draritra.paymentmodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with one button; the button closes the dialog and runs the caller's action. */
public final class MessageDialog extends Dialog {

    public interface OnButtonClick {
        void onButtonClick();
    }

    public MessageDialog(Context context, String message, String buttonText, boolean cancelable, OnButtonClick onClick) {
        super(context);
        setCancelable(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        TextView text = new TextView(context);
        text.setText(message);
        Button button = new Button(context);
        button.setText(buttonText);
        // onClick is called unconditionally, so it must not be null.
        button.setOnClickListener(v -> {
            dismiss();
            onClick.onButtonClick();
        });
        root.addView(text);
        root.addView(button);
        setContentView(root);
    }
}
