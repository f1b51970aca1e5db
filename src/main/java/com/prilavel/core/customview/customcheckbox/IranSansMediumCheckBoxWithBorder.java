/*
 * Bordered glyph checkbox whose parent constructor first applies the regular typeface, after which
 * each constructor here replaces it with FontLoader.getMediumTypeface(). The parent's
 * setupTextView is private, so both methods run. In a layout-editor preview only the parent's
 * runs, leaving the regular typeface.
 */
package com.prilavel.core.customview.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import app.font.FontLoader;

public class IranSansMediumCheckBoxWithBorder extends CheckBoxCustomWithBorder {

    public IranSansMediumCheckBoxWithBorder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumCheckBoxWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    public IranSansMediumCheckBoxWithBorder(Context context) {
        super(context);
        if (!isInEditMode()) {
            setupTextView();
        }
    }

    private void setupTextView() {
        setTypeface(FontLoader.getMediumTypeface());
    }
}
