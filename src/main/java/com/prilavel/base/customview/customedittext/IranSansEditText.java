/*
 * An EditText that sets the regular typeface from FontHelper in each of its three constructors,
 * and skips that step in the layout editor preview so the preview keeps the default font.
 */
package com.prilavel.base.customview.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import fonts.FontHelper;

public class IranSansEditText extends AppCompatEditText {

    private KeyImeChangeListener keyImeChangeListener;

    public interface KeyImeChangeListener {

    }

    public IranSansEditText(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getRegularTypeface());
    }


    public IranSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }


    public IranSansEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false marks every pre-IME key event as unhandled, so it goes on to the input
        // method as usual.
        return false;
    }
}
