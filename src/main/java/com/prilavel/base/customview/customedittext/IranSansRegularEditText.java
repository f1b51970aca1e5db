/*
 * An EditText that sets the regular typeface from FontHelper once per construction, whichever of
 * the three constructors is used, and keeps the default font in the layout editor preview.
 */
package com.prilavel.base.customview.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import fonts.FontHelper;

public class IranSansRegularEditText extends AppCompatEditText {

    private KeyImeChangeListener keyImeChangeListener;

    public interface KeyImeChangeListener {

    }

    public IranSansRegularEditText(Context context) {
        super(context);

        // isInEditMode is true inside the layout editor, and there FontHelper is not called.
        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getRegularTypeface());
    }


    public IranSansRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }


    public IranSansRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false marks every pre-IME key event as unhandled, so the input method still
        // receives it.
        return false;
    }
}
