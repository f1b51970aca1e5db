/*
 * Checkbox that replaces the standard box with glyphs drawn in the icon typeface: one in gray_suit
 * for unchecked and one in color_primary_200 for checked. Each constructor sets the regular
 * typeface, builds both drawables, shows the one that matches isChecked() and installs a change
 * listener. Every later state change, through setChecked or the listener, swaps the button
 * drawable to match.
 */
package com.prilavel.core.customview.customcheckbox;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.font.FontLoader;

import drawable.ButtonDrawableBuilder;

import com.prilavel.hablolmatin.R;

public class CheckBoxCustomWithBorder extends AppCompatCheckBox {
    /**
     * Kept because makeDrawableOfFontIcon resolves its colors through this context.
     */
    private final Context context;
    /**
     * One pair per instance, built by the constructor. Index 0 is
     * unchecked, 1 is checked.
     */
    private final ButtonDrawableBuilder[] checkboxStatesDrawable = new ButtonDrawableBuilder[2];
    private CheckBoxListener mListener;

    /**
     * The order matters: init reads checkboxStatesDrawable, so initiateDrawable has to run before
     * it.
     */
    public CheckBoxCustomWithBorder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        setupTextView();
        initiateDrawable();
        init();
    }

    public CheckBoxCustomWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setupTextView();
        initiateDrawable();
        init();
    }

    public CheckBoxCustomWithBorder(Context context) {
        super(context);

        this.context = context;

        setupTextView();
        initiateDrawable();
        init();
    }

    private void init() {
        // Uses isChecked() rather than assuming false, because the state may already have been set
        // from XML during the superclass constructor.
        setButtonDrawable(checkboxStatesDrawable[isChecked() ? 1 : 0]);
        setCompoundDrawables(null, null, null, null);


        setOnCheckedChangeListener((buttonView, isChecked) -> updateButton(isChecked));
    }

    private void initiateDrawable() {

        checkboxStatesDrawable[0] = makeDrawableOfFontIcon(R.color.gray_suit, 0);
        checkboxStatesDrawable[1] = makeDrawableOfFontIcon(R.color.color_primary_200, 1);

    }

    /**
     * iconId indexes R.array.icon_checkbox, with 0 for the unchecked glyph and 1 for the checked
     * one; the size is fixed at 26.
     */
    private ButtonDrawableBuilder makeDrawableOfFontIcon(int colorId, int iconId) {

        Typeface iconTypeFace = FontLoader.getIconTypeface();

        ButtonDrawableBuilder buttonDrawableBuilder = new ButtonDrawableBuilder(getContext());
        buttonDrawableBuilder.setIconSize(26);
        buttonDrawableBuilder.setAlignCenter();
        buttonDrawableBuilder.setTypeface(iconTypeFace);
        buttonDrawableBuilder.setColor(ContextCompat.getColor(context, colorId));
        buttonDrawableBuilder.setText(getResources().getStringArray(R.array.icon_checkbox)[iconId]);

        return buttonDrawableBuilder;
    }

    private void setupTextView() {
        setTypeface(FontLoader.getRegularTypeface());
    }

    /**
     * Update button drawable according to the checked state
     *
     * @param isChecked whether checkbox is checked
     */
    private void updateButton(boolean isChecked) {
        // The superclass constructor can call setChecked before this class's field initializers
        // run, while the array is still null. Returning early keeps that call from failing, and
        // init applies the right drawable afterwards.
        if (checkboxStatesDrawable == null) {
            return;
        }
        if (isChecked) {
            setButtonDrawable(checkboxStatesDrawable[1]);
        } else {
            setButtonDrawable(checkboxStatesDrawable[0]);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateButton(checked);
    }

    public void setListener(CheckBoxListener listener) {

    }

    public static interface CheckBoxListener {

    }
}
