/*
 * A NumberPicker that puts one typeface on each child view as it is added, and on its whole root
 * view when asked. The typeface comes from DateTimePickerBuilder's companion when one is set;
 * otherwise the bundled asset font is loaded instead.
 */
package com.prilavel.persiandatetimepicker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.prilavel.persiandatetimepicker.DateTimePickerBuilder;

import app.telralor.data.TelralorUtils;

public class MthNumberPicker extends NumberPicker {

    public MthNumberPicker(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public final void applyFontToRoot() {
        // Applies the font to the root view, not just this picker, then invalidates so the picker
        // redraws with the new glyphs.
        applyFont(this.getRootView());
        super.invalidate();
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        applyFont(child);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyFont(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyFont(child);
    }

    public final void applyFont(View v) {
        getContext();
        Context context = v.getContext();
        Typeface typeface = DateTimePickerBuilder.Companion.getTypeFace();
        // With no shared typeface, the asset font is loaded again on every call.
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans_fa.ttf");
        TelralorUtils.applyTypeface(v, typeface);
    }
}
