/*
 * A RadioButton whose three constructors each run setupTextView after super. Because of that
 * order, the light typeface from FontHelper replaces any typeface set by XML attributes, except in
 * the layout editor preview.
 */
package com.prilavel.base.customview.customradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import fonts.FontHelper;

/**
 * A customized RadioButton which uses IranSansLight as typeface.
 */

public class IranSansLightRadioButton extends AppCompatRadioButton {

    public IranSansLightRadioButton(Context context) {
        super(context);

        // The editor preview skips FontHelper and shows the default typeface.
        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getLightTypeface());
    }


    public IranSansLightRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }


    public IranSansLightRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }
}
