/*
 * Input filter that rejects an edit if any inserted character is not 0 to 9. It returns empty text
 * so nothing is inserted, and returns null to keep the edit as typed.
 */
package app.otp;

import android.text.InputFilter;
import android.text.Spanned;



import java.util.regex.Pattern;

public final class DigitInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The value is not used; only the field is read
        int ignored = OtpTextView.DEFAULT_LENGTH;
        // A deletion has start equal to end, so the loop does not run and the deletion is kept.
        for (int i = start; i < end; i++) {
            if (!Pattern.compile("[1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                return "";
            }
        }
        return null;
    }
}
