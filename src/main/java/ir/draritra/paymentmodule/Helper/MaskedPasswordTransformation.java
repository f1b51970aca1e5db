/*
 * Password display that shows every character as an asterisk. The real length is kept, so cursor
 * and selection offsets still line up with the underlying text.
 */
package ir.draritra.paymentmodule.Helper;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskedPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // A new wrapper is made on each call and keeps a reference to the given text rather than a
        // copy.
        return new MaskedCharSequence(charSequence);
    }

    public final class MaskedCharSequence implements CharSequence {
        private CharSequence text;

        public MaskedCharSequence(final CharSequence text) {
            this.text = text;
        }

        @Override
        public final char charAt(final int index) {
            return '*';
        }

        @Override
        public final int length() {
            return this.text.length();
        }

        @Override
        public final CharSequence subSequence(final int start, final int end) {
            return this.text.subSequence(start, end);
        }
    }
}
