/*
 * Button whose three constructors each set the typeface returned by
 * FontLoader.getMediumTypeface(). They skip this in a layout-editor preview, where isInEditMode()
 * is true and the loader is never called, so the inherited typeface is shown.
 */
package com.prilavel.core.customview.custombutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.font.FontLoader;

public class IranSansMediumButton extends AppCompatButton {
    public IranSansMediumButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    private void setupTextView() {
        setTypeface(FontLoader.getMediumTypeface());
    }
}
