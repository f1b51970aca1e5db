/*
 * A TextView that draws glyphs from the icon typeface and can mirror them horizontally, depending
 * on a direction attribute read from XML and on whether the app's current language is
 * right-to-left. The constructors that take an AttributeSet read the direction once; onDraw then
 * passes the canvas through changeIconDirection before the normal text drawing.
 */
package com.prilavel.core.customview.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.prilavel.hablolmatin.R;

import app.config2.LanguageRepository;
import app.font.FontLoader;

public class FontIconTextView extends AppCompatTextView
{

    /**
     * Values of the direction attribute. Any other value, including the -1 used when the attribute
     * is absent, never mirrors. The one-argument constructor leaves direction at -1.
     */
    private static final int RTL = 0;
    private static final int LTR = 1;

    int direction = -1;

    public FontIconTextView(Context context)
    {
        super(context);
        if (!isInEditMode()) setupTextView();
    }

    private void initTypeFace()
    {
        setTypeface(FontLoader.getIconTypeface());
    }

    private void setupTextView()
    {
        initTypeFace();
    }

    /**
     * Value 0 mirrors under a right-to-left language and value 1 under a left-to-right one. With
     * direction -1, both checks fail before LanguageRepository is queried.
     */
    public Canvas changeIconDirection(Canvas canvas)
    {
        // Mirror the icon horizontally when its declared direction differs from the app's language direction
        if (direction == RTL && LanguageRepository.Companion.getHolder().getInstance().getLanguage().isRTL() ||
                direction == LTR && !LanguageRepository.Companion.getHolder().getInstance().getLanguage().isRTL())
        {
            // Translating by the width and then scaling x by -1 maps each x to width minus x. For
            // example, with width 100, a glyph at x 10 lands at x 90.
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
        }

        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The mirroring must happen before super draws, because it only affects drawing done after
        // the transform is applied.
        super.onDraw(changeIconDirection(canvas));
    }

    private void setupTextView(Context context, AttributeSet attrs)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontIconTextView, 0, 0);
        try {
            // Reads index 0 of the FontIconTextView styleable and falls back to -1 when the
            // attribute is not set.
            direction = a.getInteger(0, -1);
        } finally {
            // Recycling in finally hands the TypedArray back even if reading it throws.
            a.recycle();
        }
        initTypeFace();
    }

    public FontIconTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Only these constructors read the direction; the one-argument constructor just sets the
        // typeface.
        if (!isInEditMode()) setupTextView(context, attrs);
    }

    public FontIconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) setupTextView(context, attrs);
    }

}
