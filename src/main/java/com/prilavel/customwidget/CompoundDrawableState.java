package com.prilavel.customwidget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The compound drawables of an EditTextWithCustomError and their sizes (as TextView keeps them),
 * so the error icon can be placed against them.
 */
final class CompoundDrawableState {
    final Rect tempRect = new Rect();
    Drawable drawableLeft;
    Drawable drawableTop;
    Drawable drawableRight;
    Drawable drawableBottom;
    int leftWidth;
    int leftHeight;
    int topWidth;
    int topHeight;
    int rightWidth;
    int rightHeight;
    int bottomWidth;
    int bottomHeight;
    /** How many callers still hold these drawables; 0 lets them be dropped. */
    int retainCount;
    final View owner;

    CompoundDrawableState(View owner) {
        this.owner = owner;
    }
}
