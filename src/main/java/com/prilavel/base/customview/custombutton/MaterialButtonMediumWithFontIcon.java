/*
 * Medium-weight material button that can show a glyph from the icon font as its icon. Constructors
 * that get an attribute set read the icon string, color, gravity and size, then build a
 * FontIconDrawable and install it with setIcon. The context-only constructor reads nothing, so
 * every field stays 0 and no icon is built. The public setters change one field and rebuild the
 * drawable from the stored values.
 */
package com.prilavel.base.customview.custombutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prilavel.hablolmatin.R;

import fonts.FontHelper;
import fonticon.FontIconDrawable;

public class MaterialButtonMediumWithFontIcon extends MaterialButtonMedium {

    private int fontIconId;
    private int fontIconSize;
    private int fontIconColor;
    private int fontIconGravity;
    /**
     * Switches convertFontIconToDrawable from resolving fontIconColor as a color resource to using
     * it as a color value; only setFontIconColor sets it, and nothing sets it back to false.
     */
    private boolean fromTheme = false;

    public MaterialButtonMediumWithFontIcon(@NonNull Context context)
    {
        super(context);

    }

    public MaterialButtonMediumWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setupFontIcon(context, attrs, 0);
    }

    public MaterialButtonMediumWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupFontIcon(context, attrs, defStyleAttr);
    }


    private void setupFontIcon(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr)
    {
        //Reads custom attrs
        readFontIconSize(context, attrs, defStyleAttr);


        setFontIconAsDrawable(context);
    }

    /**
     * Uses the styleable of the regular variant, so both buttons accept the same XML attributes.
     * Index 0 holds the icon string resource, 1 the color resource, 2 the gravity and 3 the size,
     * and each absent attribute yields 0.
     */
    private void readFontIconSize(Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr)
    {
        TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.MaterialButtonRegularWithFontIcon,
                        defStyleAttr, 0);
        try
        {
            fontIconSize =
                    attributes.getInt(3, 0);
            fontIconColor =
                    attributes.getResourceId(1, 0);
            fontIconId =
                    attributes.getResourceId(0, 0);
            fontIconGravity =
                    attributes.getInt(2, 0);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if a read throws.
            attributes.recycle();
        }
    }

    private void setFontIconAsDrawable(@NonNull Context context)
    {
        // fontIconId must name a string resource. A value of 0 means the icon attribute was
        // absent, so no icon is set.
        if(fontIconId != 0)
            setIcon(convertFontIconToDrawable(context, context.getResources()
                    .getString(fontIconId)));
        // Runs whether or not an icon was built; with fontIconId 0, any icon already on the button
        // stays in place because nothing clears it.
        setGravity();
    }


    private FontIconDrawable convertFontIconToDrawable(Context context, String text)
    {
        Typeface typeface = FontHelper.iconTypeface();

        //Creating an icon drawable and settings its points
        FontIconDrawable fontIconDrawable = new FontIconDrawable(getContext());
        fontIconDrawable.setSize(fontIconSize);
        fontIconDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        fontIconDrawable.setTypeface(typeface);

        fontIconDrawable.setText(text);

        // Example: after setFontIconColor(0xFF2196F3) that ARGB value goes straight to setColor. A
        // value read from XML is a resource id and is resolved with ContextCompat.getColor, while
        // 0 keeps the drawable's default color.
        if(fromTheme)
            fontIconDrawable.setColor(fontIconColor);
        else if(fontIconColor != 0)
            fontIconDrawable.setColor(
                    ContextCompat.getColor(context, fontIconColor));

        return fontIconDrawable;
    }


    private void setGravity()
    {
        // 0 leaves the icon gravity the Material button already has.
        if(fontIconGravity != 0)
            setIconGravity(fontIconGravity);
    }

    //-----------------------------------------------------------
    //---------------------------public--------------------------
    //-----------------------------------------------------------

    public void setFontIcon(int fontIconId)
    {
        this.fontIconId = fontIconId;
        setFontIconAsDrawable(getContext());
    }

    /**
     * Expects a resolved color int, not a resource id. The drawable is rebuilt with it only when
     * fontIconId is nonzero.
     */
    public void setFontIconColor(int fontIconColor)
    {
        this.fontIconColor = fontIconColor;
        fromTheme = true;
        setFontIconAsDrawable(getContext());
    }

}
