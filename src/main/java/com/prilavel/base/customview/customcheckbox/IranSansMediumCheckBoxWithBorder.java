/*
 * Bordered font-icon checkbox whose label uses the medium typeface in place of the parent's
 * regular one. The parent constructor always sets regular first; this class replaces it only
 * outside edit mode, so layout previews still show the regular face.
 */
package com.prilavel.base.customview.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;

import fonts.FontHelper;

public class IranSansMediumCheckBoxWithBorder
        extends CheckBoxCustomWithBorder
{
    public IranSansMediumCheckBoxWithBorder(Context ctx)
    {
        super(ctx);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansMediumCheckBoxWithBorder(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansMediumCheckBoxWithBorder(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            setupTextView();
    }

    /**
     * Private and separate from the parent's setupTextView, which has already run by the time this
     * is called.
     */
    private void setupTextView() {
        setTypeface(FontHelper.mediumTypeface());
    }
}
