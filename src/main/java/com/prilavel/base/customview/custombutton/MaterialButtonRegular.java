/*
 * Material button that sets the regular typeface from FontHelper once the parent constructor has
 * applied style and XML attributes, so it replaces any typeface they gave. The regular font-icon
 * button in this package builds on it.
 */
package com.prilavel.base.customview.custombutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import fonts.FontHelper;

public class MaterialButtonRegular extends MaterialButton {
    public MaterialButtonRegular(@NonNull Context context)
    {
        super(context);
        setupTextView();
    }

    public MaterialButtonRegular(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setupTextView();
    }

    public MaterialButtonRegular(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupTextView();
    }


    /**
     * No edit-mode check guards this, so the font is looked up in the layout preview as well as at
     * runtime.
     */
    private void setupTextView()
    {
        setTypeface(FontHelper.regularTypeface());
    }
}
