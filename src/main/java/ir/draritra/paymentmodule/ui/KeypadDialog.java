/*
 * Abstract dialog built in code, without a layout file: a numeric password field prefilled with
 * current and capped at maxLength, and a confirm button. Subclasses fix the hint and the length, 4
 * for CVV2 and 12 for PIN2. On confirm, the dialog closes first and then hands the trimmed text to
 * the listener.
 */
package ir.draritra.paymentmodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A number pad for a secret code: the typed digits go to the listener on confirm. */
public abstract class KeypadDialog extends Dialog {

    public interface OnEntered {
        void onEntered(String code);
    }

    KeypadDialog(Context context, String hint, String current, int maxLength, OnEntered listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        EditText input = new EditText(context);
        input.setHint(hint);
        // The password variation masks the digits, and the number class brings up the numeric
        // keyboard.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter also applies to setText, so a current value longer than maxLength is cut to
        // its first maxLength characters.
        input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        input.setText(current);
        Button ok = new Button(context);
        ok.setText("تایید");
        ok.setOnClickListener(v -> {
            dismiss();
            // The code is not checked here, so the listener may receive an empty or short string.
            listener.onEntered(input.getText().toString().trim());
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
