/*
 * Checkbox whose box is a glyph of the icon font: entry 0 of the check_box string array in colorC
 * when unchecked, and entry 1 in colorBright when checked. Each constructor stores the context,
 * sets the regular typeface, builds both drawables, then installs the one for the current state.
 * The checked-change listener and the setChecked override both swap the drawable, so the image
 * follows the state.
 */
package com.prilavel.base.customview.customcheckbox;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.prilavel.hablolmatin.R;

import fonts.FontHelper;
import fonticon.FontIconDrawable;

public class CheckBoxCustomWithBorder
        extends AppCompatCheckBox
{
    /**
     * One pair per instance, built by the constructor, with index 0 unchecked and 1 checked.
     */
    private final FontIconDrawable[] checkboxStatesDrawable =
            new FontIconDrawable[2];
    private final Context context;
    private BorderListener mListener;

    public CheckBoxCustomWithBorder(Context ctx)
    {
        super(ctx);
        // Must be set before initiateDrawable, which uses it to resolve both colors.
        context = ctx;
        setupTextView();
        // Must run before init, which installs the entry for the current state as the button drawable.
        initiateDrawable();
        init();

    }

    public CheckBoxCustomWithBorder(Context ctx, AttributeSet attributeSet)
    {
        super(ctx, attributeSet);
        context = ctx;
        setupTextView();
        initiateDrawable();
        init();

    }

    public CheckBoxCustomWithBorder(Context ctx, AttributeSet attributeSet, int i)
    {
        super(ctx, attributeSet, i);
        context = ctx;
        setupTextView();
        initiateDrawable();
        init();

    }

    private void init()
    {
        // isChecked already reflects any checked attribute from XML, because the parent
        // constructor applies it before this runs.
        setButtonDrawable(checkboxStatesDrawable[isChecked() ? 1 : 0]);
        // Clears the left, top, right and bottom drawables, so the button drawable is the only
        // image.
        setCompoundDrawables(null, null, null, null);
        setOnCheckedChangeListener(
                (buttonView, isChecked) -> updateButton(isChecked));
    }

    private void initiateDrawable()
    {
        checkboxStatesDrawable[0] = makeDrawableOfFontIcon(R.color.colorC, 0);
        checkboxStatesDrawable[1] = makeDrawableOfFontIcon(R.color.colorBright, 1);
    }

    private FontIconDrawable makeDrawableOfFontIcon(int colorId,
                                                    int icon)
    {
        Typeface typeface = FontHelper.iconTypeface();

        //Creating an icon drawable and settings its points
        FontIconDrawable fontIconDrawable = new FontIconDrawable(getContext());
        // Both glyphs use this fixed size of 26; no XML attribute changes it.
        fontIconDrawable.setSize(26);
        fontIconDrawable.setAlignment(
                Layout.Alignment.ALIGN_CENTER);
        fontIconDrawable.setTypeface(typeface);
        fontIconDrawable.setColor(
                ContextCompat.getColor(context, colorId));
        // Here icon is 0 or 1, which picks the array entry that matches the state slot being
        // filled.
        fontIconDrawable.setText(
                getResources().getStringArray(R.array.check_box)[icon]);

        return fontIconDrawable;
    }

    private void setupTextView()
    {
        setTypeface(FontHelper.regularTypeface());
    }

    public void setListener(BorderListener borderListener)
    {
    }

    private void updateButton(boolean checked)
    {
        // Null while the super constructor runs, before this class's fields are set.
        if(checkboxStatesDrawable == null) return;
        if(checked) setButtonDrawable(checkboxStatesDrawable[1]);

        else setButtonDrawable(checkboxStatesDrawable[0]);
    }

    @Override
    public void setChecked(boolean checked)
    {
        // super.setChecked notifies the listener when the state changes, so the drawable may be
        // set twice. This direct call keeps it in step even if a caller replaces the listener
        // installed in init.
        super.setChecked(checked);
        updateButton(checked);
    }

    public interface BorderListener {
    }
}
