/*
 * An EditText that applies the light typeface from FontLoader at run time and lets
 * pre-input-method key events pass through. Its listener type comes from IranSansRegularEditText.
 */
package com.prilavel.core.customview.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.font.FontLoader;

public class IranSansLightEditText extends AppCompatEditText
{
    private IranSansRegularEditText.KeyImeChangeListener keyImeChangeListener;
    /**
     * Only the one-argument constructor assigns this, so it stays null for views built with an
     * AttributeSet, as happens when inflated from XML.
     */
    private Context context;
    public IranSansLightEditText(Context context)
    {
        super(context);
        this.context = context;
        // The typeface call is skipped in layout previews, where FontLoader is not consulted.
        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView()
    {
        this.setTypeface(FontLoader.getLightTypeface());
    }

    public IranSansLightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansLightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            setupTextView();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // False leaves every key for the input method and the normal dispatch path.
        return false;
    }

    public void setKeyImeChangeListener(IranSansRegularEditText.KeyImeChangeListener listener)
    {
    }
}
