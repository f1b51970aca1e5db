/*
 * A TextView that sets the medium typeface from FontHelper once each constructor's super call has
 * finished, overriding any typeface from XML; the layout editor preview keeps the default font.
 */
package com.prilavel.base.customview.customtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontHelper;

public class IranSansMediumTextView extends AppCompatTextView {

    public IranSansMediumTextView(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void setupTextView() {
        // Called only from the constructors, so a later setTypeface call by a caller replaces this
        // medium face.
        setTypeface(FontHelper.getMediumTypeface());
    }

    public IranSansMediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView();
    }

    public IranSansMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView();
    }
}
