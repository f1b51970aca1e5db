package com.prilavel.base.customview.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.prilavel.hablolmatin.R;

import layout.LayoutDirection;

import fonts.FontHelper;

/**
 * A TextView that draws its text in the icon typeface. It mirrors the drawing horizontally when
 * the icon's declared direction differs from the current layout direction.
 */
public class FontIconTextView extends AppCompatTextView {

    /**
     * These are the values of the XML direction attribute. The default -1 matches neither of them,
     * so it never mirrors.
     */
    private static final int RTL = 0;
    private static final int LTR = 1;

    /**
     * This stays -1, which never mirrors, when built with the one-argument constructor or in the
     * editor preview, because no attributes are read there.
     */
    int direction = -1;

    public FontIconTextView(Context context) {
        super(context);

        if (!isInEditMode())
            setupTextView();
    }

    private void initTypeFace() {
        setTypeface(FontHelper.getIconTypeface());
    }

    private void setupTextView() {
        initTypeFace();
    }

    // Mirrors the icon when its direction differs from the current layout direction.
    public Canvas changeIconDirection(Canvas canvas) {
        // The layout state is read on every draw, so a direction change shows on the next redraw.
        if ((direction == RTL && LayoutDirection.Companion.getInstance().getState().isLtr) ||
            (direction == LTR && !LayoutDirection.Companion.getInstance().getState().isLtr)) {
            // Translating by the width and then scaling x by -1 maps x to width - x. With a width
            // of 48, a pixel at x = 10 ends up at x = 38.
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
        }
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is flipped before super draws, so the whole text is mirrored.
        super.onDraw(changeIconDirection(canvas));
    }

    private void setupTextView(Context context, AttributeSet attrs) {
        // Extracting the value of your custom attribute.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontIconTextView, 0, 0);
        try {
            // Get the icon direction from xml.
            direction = ta.getInteger(0, -1);
        } finally {
            // Recycle.
            ta.recycle();
        }

        initTypeFace();
    }

    public FontIconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setupTextView(context, attrs);
    }

    public FontIconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            setupTextView(context, attrs);
    }
}
