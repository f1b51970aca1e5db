/*
 * Checkbox whose label uses the light typeface from FontHelper, set in each constructor after the
 * parent has read its attributes. In the layout editor preview the font lookup is skipped and the
 * default typeface shows.
 */
package com.prilavel.base.customview.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import fonts.FontHelper;

public class IranSansLightCheckBox
        extends AppCompatCheckBox
{
    public IranSansLightCheckBox(Context context)
    {
        super(context);
        if(!isInEditMode())
            setupTextView();
    }

    public IranSansLightCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(!isInEditMode())
            setupTextView();
    }

    public IranSansLightCheckBox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if(!isInEditMode())
            setupTextView();
    }

    /**
     * Runs after super, so it replaces any typeface set by the style or XML.
     */
    private void setupTextView()
    {
        setTypeface(FontHelper.lightTypeface());
    }
}
