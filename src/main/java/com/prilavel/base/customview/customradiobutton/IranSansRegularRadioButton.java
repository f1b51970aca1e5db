/*
 * A RadioButton that sets the regular typeface from FontHelper after each constructor's super
 * call, so it overrides any typeface the XML attributes set; previews in the layout editor keep
 * the default font.
 */
package com.prilavel.base.customview.customradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import fonts.FontHelper;

/**
 * A customized RadioButton which uses IranSansRegular as typeface.
 */

public class IranSansRegularRadioButton extends AppCompatRadioButton {

    public IranSansRegularRadioButton(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getRegularTypeface());
    }


    public IranSansRegularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }


    public IranSansRegularRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Running this after super matters: the superclass applies the XML attributes first, and
        // this call then replaces their typeface.
        if (!isInEditMode())
            setupTextView();
    }
}
