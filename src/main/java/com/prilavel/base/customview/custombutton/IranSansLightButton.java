/*
 * Button whose label uses the light typeface from FontHelper, set in each constructor after the
 * parent has read its XML attributes. In the layout editor preview the font lookup is skipped and
 * the default typeface shows.
 */
package com.prilavel.base.customview.custombutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.FontHelper;

public class IranSansLightButton extends AppCompatButton
{
    public IranSansLightButton(Context context)
    {
        super(context);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansLightButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansLightButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            setupTextView();
    }

    /**
     * Runs after super, so it replaces any typeface that the style or XML attributes gave the
     * button.
     */
    private void setupTextView()
    {
        setTypeface(FontHelper.lightTypeface());
    }
}
