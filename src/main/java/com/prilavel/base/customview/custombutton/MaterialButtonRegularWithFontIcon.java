/*
 * Regular-weight material button that shows a glyph of the icon font as its icon, taken from XML
 * attributes or set later in code. Constructors that get an attribute set read the icon string,
 * color resource, gravity and size into fields, then build a FontIconDrawable and pass it to
 * setIcon. The context-only constructor reads nothing. Each later setFontIcon call rebuilds the
 * drawable from the stored size, color and gravity, so those values carry over to every new icon.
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

public class MaterialButtonRegularWithFontIcon extends MaterialButtonRegular {

    private int fontIconId;
    private int fontIconSize;
    private int fontIconColor;
    private int fontIconGravity;

    public MaterialButtonRegularWithFontIcon(@NonNull Context context)
    {
        super(context);

    }

    public MaterialButtonRegularWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setupFontIcon(context, attrs, 0);
    }

    public MaterialButtonRegularWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs,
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
     * Index 0 holds the icon string resource, 1 the color resource, 2 the gravity and 3 the size;
     * any absent attribute yields 0.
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
            // Recycling in finally returns the array even when a read throws.
            attributes.recycle();
        }
    }

    private void setFontIconAsDrawable(@NonNull Context context)
    {
        // A 0 id clears the icon with setIcon(null), so setFontIcon(0) removes a glyph that is
        // showing.
        if(fontIconId != 0)
        {
            setIcon(convertFontIconToDrawable(context, context.getResources()
                    .getString(fontIconId)));
            setGravity();
        }
        else
        {
            setIcon(null);
        }
    }


    private FontIconDrawable convertFontIconToDrawable(Context context, String text) {
        Typeface typeface = FontHelper.iconTypeface();

        //Creating an icon drawable and settings its points
        FontIconDrawable fontIconDrawable = new FontIconDrawable(getContext());
        fontIconDrawable.setSize(fontIconSize);
        fontIconDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        fontIconDrawable.setTypeface(typeface);

        fontIconDrawable.setText(text);
        // fontIconColor is treated as a color resource id; 0 keeps the drawable's default color.
        if(fontIconColor != 0)
            fontIconDrawable.setColor(ContextCompat.getColor(context, fontIconColor));

        return fontIconDrawable;
    }


    private void setGravity()
    {
        // 0 leaves the button's current icon gravity, so setFontIconGravity(0) stores 0 but
        // changes nothing on screen.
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
     * Takes effect on the current icon at once, and setFontIcon applies it again to each icon it
     * builds.
     */
    public void setFontIconGravity(int fontIconGravity)
    {
        this.fontIconGravity = fontIconGravity;
        setGravity();
    }


}
