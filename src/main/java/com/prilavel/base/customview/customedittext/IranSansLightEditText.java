/*
 * An EditText that sets the light typeface from FontHelper in each constructor except in the
 * layout editor preview. Its listener setter takes the listener type declared in
 * IranSansRegularEditText.
 */
package com.prilavel.base.customview.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import fonts.FontHelper;

public class IranSansLightEditText extends AppCompatEditText {

    private IranSansRegularEditText.KeyImeChangeListener keyImeChangeListener;
    /**
     * Only the one-argument constructor stores the context here; the two attribute-based
     * constructors leave this field null.
     */
    private Context context;

    public IranSansLightEditText(Context context) {
        super(context);
        this.context = context;

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getLightTypeface());
    }


    public IranSansLightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }


    public IranSansLightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }

    public void setKeyImeChangeListener(IranSansRegularEditText.KeyImeChangeListener listener) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false leaves pre-IME key events unhandled, so they reach the input method.
        return false;
    }
}
