/*
 * Keeps only the digits of each edit, caps them at 16 and puts a dash after every fourth digit.
 * The text is rewritten only when it differs from that form, with the formatting flag set so the
 * rewrite's own callback returns at once.
 */
package ir.draritra.paymentmodule.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Shows a typed card number in groups of four: 1234-5678-9012-3456. */
public final class PanFormatWatcher implements TextWatcher {

    private final EditText input;
    private boolean formatting;

    public PanFormatWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder();
        // Example: typing "123456789" gives "1234-5678-9", and a 17th digit is dropped.
        for (int i = 0; i < digits.length() && i < 16; i++) {
            if (i > 0 && i % 4 == 0) grouped.append('-');
            grouped.append(digits.charAt(i));
        }
        // Skipping an unchanged text avoids a needless replace that would move the cursor.
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
    }
}
