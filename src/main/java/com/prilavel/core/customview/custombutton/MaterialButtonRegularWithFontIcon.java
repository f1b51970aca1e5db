/*
 * MaterialButton with the regular typeface that draws a string resource in the icon typeface as
 * its icon. The attribute constructors read the icon settings from XML and build the icon at once.
 * setFontIcon rebuilds it and setFontIconGravity reapplies gravity, both working from the same
 * fields. Unlike the medium variant, a zero glyph id clears the icon instead of being skipped, and
 * the color is only ever treated as a resource id.
 */
package com.prilavel.core.customview.custombutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.font.FontLoader;

import drawable.ButtonDrawableBuilder;

import com.prilavel.hablolmatin.R;

public class MaterialButtonRegularWithFontIcon extends MaterialButtonRegular {
    private int fontIconSize;

    private int fontIconColor;
    private int fontIconId;
    private int fontIconGravity;

    /**
     * No attributes are read, so the fields stay 0 and no icon is drawn until setFontIcon gets a
     * nonzero id.
     */
    public MaterialButtonRegularWithFontIcon(@NonNull Context context) {
        super(context);
    }

    public MaterialButtonRegularWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFontIcon(context, attrs, 0);
    }

    public MaterialButtonRegularWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFontIcon(context, attrs, defStyleAttr);
    }

    private void setupFontIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        readFontIconSize(context, attrs, defStyleAttr);
        setFontIconAsDrawable(context);
    }

    /**
     * Reads the size, color resource id, glyph string id and gravity from the shared styleable,
     * each defaulting to 0. The finally block recycles the TypedArray even when a getter throws.
     */
    private void readFontIconSize(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray _default = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MaterialButtonRegularWithFontIcon,
                defStyleAttr, 0
        );
        try {
            fontIconSize = _default.getInt(R.styleable.MaterialButtonRegularWithFontIcon_font_icon_size, 0);
            fontIconColor = _default.getResourceId(R.styleable.MaterialButtonRegularWithFontIcon_font_icon_color, 0);
            fontIconId = _default.getResourceId(R.styleable.MaterialButtonRegularWithFontIcon_font_icon, 0);
            fontIconGravity = _default.getInt(R.styleable.MaterialButtonRegularWithFontIcon_font_icon_gravity, 0);
        } finally {
            _default.recycle();
        }
    }

    private void setFontIconAsDrawable(@NonNull Context context) {
        // Id 0 removes any current icon, so setFontIcon(0) clears it instead of looking up a
        // string resource.
        if (fontIconId != 0) {
            setIcon(
                    convertFontIconToDrawable(
                            context,
                            context.getResources().getString(fontIconId)
                    )
            );

            setGravity();
        } else {
            setIcon(null);
        }
    }

    private void setGravity() {
        // Gravity 0 leaves MaterialButton's current icon gravity in place, so
        // setFontIconGravity(0) changes nothing visible.
        if (fontIconGravity != 0) {
            setIconGravity(fontIconGravity);
        }
    }

    private ButtonDrawableBuilder convertFontIconToDrawable(Context context, String char_) {
        Typeface iconTypeFace = FontLoader.getIconTypeface();

        ButtonDrawableBuilder buttonDrawableBuilder = new ButtonDrawableBuilder(getContext());
        buttonDrawableBuilder.setIconSize(fontIconSize);
        buttonDrawableBuilder.setAlignCenter();
        buttonDrawableBuilder.setTypeface(iconTypeFace);
        buttonDrawableBuilder.setText(char_);
        // fontIconColor is treated as a color resource id here; 0 keeps the builder's default color.
        if (fontIconColor != 0) {
            buttonDrawableBuilder.setColor(ContextCompat.getColor(context, fontIconColor));
        }

        return buttonDrawableBuilder;
    }

    public void setFontIcon(int icon) {
        this.fontIconId = icon;
        setFontIconAsDrawable(getContext());
    }

    /**
     * Only the gravity is reapplied here; the icon drawable itself is not rebuilt.
     */
    public void setFontIconGravity(int gravity) {
        this.fontIconGravity = gravity;
        setGravity();
    }
}
