/*
 * A TextView that applies the regular typeface from FontLoader in each constructor, but only at
 * run time and not in a layout editor preview.
 */
package com.prilavel.core.customview.customtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontLoader;

public class IranSansRegularTextView extends AppCompatTextView
{

    public IranSansRegularTextView(Context context)
    {
        super(context);
        if (!isInEditMode()) setupTextView();
    }

    private void setupTextView()
    {
        setTypeface(FontLoader.getRegularTypeface());
    }

    public IranSansRegularTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Placed after super so this typeface replaces one set through XML attributes or the
        // style.
        if (!isInEditMode()) setupTextView();
    }

    public IranSansRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) setupTextView();
    }

}
