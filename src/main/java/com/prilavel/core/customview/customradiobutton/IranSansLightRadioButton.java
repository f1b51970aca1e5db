/*
 * A radio button that takes the light typeface from FontLoader, set from each of its three
 * constructors except in a layout editor preview.
 */
package com.prilavel.core.customview.customradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.font.FontLoader;

public class IranSansLightRadioButton extends AppCompatRadioButton
{

    public IranSansLightRadioButton(Context context)
    {
        super(context);
        if (!isInEditMode()) setupTextView();
    }


    private void setupTextView()
    {
        this.setTypeface(FontLoader.getLightTypeface());
    }

    public IranSansLightRadioButton(Context context, AttributeSet attrs)
    {

        super(context, attrs);
        // Runs after super so the typeface set here replaces any typeface applied from the XML
        // attributes.
        if (!isInEditMode()) setupTextView();
    }

    public IranSansLightRadioButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) setupTextView();
    }
}
