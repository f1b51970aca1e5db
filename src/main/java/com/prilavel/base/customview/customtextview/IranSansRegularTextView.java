/*
 * A TextView whose constructors all end by setting the regular typeface from FontHelper. This
 * replaces whatever typeface the superclass took from XML attributes, except inside the layout
 * editor preview.
 */
package com.prilavel.base.customview.customtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontHelper;

/**
 * A custom TextView which uses IranSansRegular as typeface.
 */

public class IranSansRegularTextView extends AppCompatTextView {

    public IranSansRegularTextView(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getRegularTypeface());
    }

    public IranSansRegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }

    public IranSansRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor has the same edit-mode guard, so previews never call FontHelper.
        if (!isInEditMode())
            setupTextView();
    }
}
