/*
 * Checkbox whose label uses the light typeface from FontHelper, set in each constructor after the
 * parent has read its attributes. In the layout editor preview the font is skipped and the default
 * typeface shows.
 */
package com.prilavel.base.customview.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import fonts.FontHelper;

public class CheckBoxCustom extends AppCompatCheckBox
{
    public CheckBoxCustom(Context ctx)
    {
        super(ctx);
        if(!isInEditMode())
            setupTextView();
        setDefaultSelector();
    }

    public CheckBoxCustom(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        if(!isInEditMode())
            setupTextView();
        setDefaultSelector();
    }

    public CheckBoxCustom(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
        if(!isInEditMode())
            setupTextView();
        setDefaultSelector();
    }

    private void setDefaultSelector()
    {

    }

    /**
     * Runs after super, so it replaces any typeface set by the style or XML.
     */
    private void setupTextView()
    {
        setTypeface(FontHelper.lightTypeface());
    }
}
