/*
 * MaterialButton with the medium typeface that can show a glyph as its icon. The attribute
 * constructors read the size, color, glyph string resource and gravity from XML. When a glyph is
 * given, they draw that string in the icon typeface through a ButtonDrawableBuilder and pass the
 * result to setIcon. setFontIcon and setFontIconColor change the same fields later and rebuild the
 * whole icon each time.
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

public class MaterialButtonMediumWithFontIcon extends MaterialButtonMedium {
    /**
     * Read as a plain integer from font_icon_size and handed to the builder unchanged; it is 0
     * when the attribute is absent.
     */
    private int fontIconSize;

    private int fontIconColor;
    private int fontIconId;
    private int fontIconGravity;

    // When true, fontIconColor holds a color value instead of a color resource id
    private boolean fromTheme = false;

    /**
     * Reads no attributes, so every icon field stays 0 and no icon is drawn until setFontIcon is
     * called.
     */
    public MaterialButtonMediumWithFontIcon(@NonNull Context context) {
        super(context);
    }

    public MaterialButtonMediumWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFontIcon(context, attrs, 0);
    }

    public MaterialButtonMediumWithFontIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFontIcon(context, attrs, defStyleAttr);
    }

    private void setupFontIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        readFontIconSize(context, attrs, defStyleAttr);
        // A zero id means no font_icon attribute was given, so the button keeps whatever icon
        // MaterialButton set up itself.
        if (fontIconId != 0) {
            setFontIconAsDrawable(context);
        }
    }

    /**
     * Reads all four icon attributes from the styleable it shares with the regular variant, and
     * each falls back to 0 when missing. The finally block recycles the TypedArray even if a
     * getter throws.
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
        setIcon(
                convertFontIconToDrawable(
                        context,
                        context.getResources().getString(fontIconId)
                )
        );

        setGravity();
    }

    private void setGravity() {
        // Gravity 0 means the attribute was absent, so MaterialButton's own icon gravity is left
        // as it is.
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

        // After setFontIconColor, the field already holds a color, so a value such as 0xFF00FF00
        // is passed as it is. Otherwise a nonzero resource id is resolved through
        // ContextCompat.getColor, and 0 keeps the builder's default color.
        if (fromTheme) {
            buttonDrawableBuilder.setColor(fontIconColor);
        } else if (fontIconColor != 0) {
            buttonDrawableBuilder.setColor(ContextCompat.getColor(context, fontIconColor));
        }

        return buttonDrawableBuilder;
    }

    public void setFontIcon(int icon) {
        this.fontIconId = icon;
        setFontIconAsDrawable(getContext());
    }

    public void setFontIconColor(int fontIconColor) {
        this.fontIconColor = fontIconColor;
        fromTheme = true;
        setFontIconAsDrawable(getContext());
    }
}
