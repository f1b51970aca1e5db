/*
 * Checkbox that applies the typeface from FontLoader.getMediumTypeface() at the end of each of its
 * three constructors. The call is skipped under isInEditMode(), so a layout-editor preview keeps
 * the typeface the superclass set.
 */
package com.prilavel.core.customview.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.font.FontLoader;

public class IranSansMediumCheckBox extends AppCompatCheckBox {
    public IranSansMediumCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumCheckBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    private void setupTextView() {
        setTypeface(FontLoader.getMediumTypeface());
    }
}
