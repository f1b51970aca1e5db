/*
 * A TextView that sets the light typeface from FontHelper at the end of each constructor, after
 * the superclass has applied the XML attributes. As a result it overrides any typeface given in
 * the layout, while the editor preview keeps the default.
 */
package com.prilavel.base.customview.customtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontHelper;

/**
 * <p>
 * A custom TextView which uses IranSansLight as typeface.
 */

public class IranSansLightTextView extends AppCompatTextView {

    public IranSansLightTextView(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        setTypeface(FontHelper.getLightTypeface());
    }

    public IranSansLightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor, where FontHelper is not called.
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansLightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }
}
