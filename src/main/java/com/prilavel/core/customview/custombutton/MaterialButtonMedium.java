/*
 * MaterialButton whose three constructors each end by setting the typeface from
 * FontLoader.getMediumTypeface(). Unlike the AppCompat buttons there is no isInEditMode() check,
 * so the loader is also called when the layout editor renders a preview.
 */
package com.prilavel.core.customview.custombutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.font.FontLoader;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonMedium extends MaterialButton {
    public MaterialButtonMedium(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTextView();
    }

    public MaterialButtonMedium(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTextView();
    }

    public MaterialButtonMedium(@NonNull Context context) {
        super(context);
        setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontLoader.getMediumTypeface());
    }
}
