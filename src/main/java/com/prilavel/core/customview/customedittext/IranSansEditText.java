/*
 * An EditText that applies the regular typeface from FontLoader when it is built and leaves key
 * events before the input method unhandled. Each constructor runs the same typeface setup, but
 * only at run time.
 */
package com.prilavel.core.customview.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.font.FontLoader;

public class IranSansEditText extends AppCompatEditText
{
    private KeyImeChangeListener keyImeChangeListener;

    public IranSansEditText(Context context)
    {
        super(context);
        // In a layout editor preview, isInEditMode() is true, so FontLoader is never reached and
        // the preview keeps the default typeface.
        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView()
    {
        this.setTypeface(FontLoader.getRegularTypeface());
    }

    public IranSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setupTextView();
    }

    public IranSansEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            setupTextView();
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Returning false means this view never consumes a key before the input method sees it, so
        // keys such as back keep their normal handling.
        return false;
    }



    public void setKeyImeChangeListener(KeyImeChangeListener listener)
    {
    }


    public interface KeyImeChangeListener
    {
    }
}
