package com.prilavel.core.customview.custombutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.font.FontLoader;

import com.google.android.material.button.MaterialButton;

/**
 * MaterialButton whose text uses the regular typeface from FontLoader.
 */
public class MaterialButtonRegular extends MaterialButton {
    public MaterialButtonRegular(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTextView();
    }

    public MaterialButtonRegular(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTextView();
    }

    public MaterialButtonRegular(@NonNull Context context) {
        super(context);
        setupTextView();
    }

    /**
     * Every constructor calls this with no edit-mode check, so layout editor previews also get the
     * typeface.
     */
    private void setupTextView() {
        setTypeface(FontLoader.getRegularTypeface());
    }
}
