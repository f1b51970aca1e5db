/*
 * An EditText that shows errors in its own popup instead of the platform bubble. setError stores
 * the text, puts the icon in the right compound-drawable slot and, if the field is focused, shows
 * a TextView popup anchored under the field. The popup follows focus, is hidden on detach, waits
 * through pendingShow until a window token exists, and is measured and moved again on every
 * setFrame. setCompoundDrawables mirrors the drawables and their sizes into iconState, which the
 * positioning math reads. If storing the error throws, fallbackError is set for good and turns off
 * the popup handling in attach, detach, setFrame and the drawable mirroring.
 */
package com.prilavel.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;

public class EditTextWithCustomError extends EditText {

    /**
     * Set once, when storing error text throws, and never cleared; that failed call goes to the
     * superclass's error display instead.
     */
    private boolean fallbackError = false;
    /**
     * Set when showErrorPopup runs before the view has a window token; onAttachedToWindow then
     * shows the popup, and hideErrorPopup clears the flag.
     */
    private boolean pendingShow;
    private boolean errorChanged;

    private CharSequence errorText;
    /**
     * Null until a non-empty set of compound drawables is applied; it keeps each drawable and its
     * size for getErrorX and getErrorY.
     */
    private CompoundDrawableState iconState;
    Drawable errorIcon, endIcon, startIcon;
    /**
     * Dark gray default, kept when the layout gives no error color attribute.
     */
    int errorColor = Color.rgb(50,50,50);
    private ErrorPopupHolder errorPopup;

    public EditTextWithCustomError(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public EditTextWithCustomError(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EditTextWithCustomError(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Styleable indices: 0 is the error icon, 1 the start icon, 2 the end icon, 3 the error color.
     * An absent color leaves errorColor at its gray default.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithCustomError);

        if (styledAttrs.hasValue(0))
            errorIcon = styledAttrs.getDrawable(0);

        if (styledAttrs.hasValue(2))
            endIcon = styledAttrs.getDrawable(2);

        if (styledAttrs.hasValue(1))
            startIcon = styledAttrs.getDrawable(1);

        if (styledAttrs.hasValue(3))
            errorColor = styledAttrs.getColor(3, Color.rgb(50,50,50));

        // The TypedArray goes back to its shared pool and must not be read after this.
        styledAttrs.recycle();
    }

    @Override
    public void setError(CharSequence error) {
        // A null error clears both the text and the icon. Otherwise the icon gets bounds from its
        // intrinsic size, because setCompoundDrawables uses a drawable's existing bounds and would
        // otherwise treat it as zero-sized. A null errorIcon still shows the popup, just without
        // an icon.
        if(error == null)
            this.setError(null, null);
        else {
            Drawable errorDr = errorIcon;
            if (errorDr != null)
                errorDr.setBounds(0, 0, errorDr.getIntrinsicWidth(), errorDr.getIntrinsicHeight());

            this.setError(error, errorDr);
        }
    }

    private void setTheError(CharSequence error){
        // Stores a String or SpannedString copy of the text; a null error stays null and marks the
        // field as having no error.
        errorText = TextUtils.stringOrSpannedString(error);
    }
    private void setTheErrorWasChanged(boolean errorChanged){
        this.errorChanged = errorChanged;
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {

        // If storing the text fails, the superclass shows the error itself and the custom popup
        // path is skipped.
        try {
            setTheError(error);
            setTheErrorWasChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
            fallbackError = true;
            super.setError(error, icon);
            return;
        }

        // Keeps the left, top and bottom drawables mirrored in iconState and replaces only the
        // right one with the icon; a null icon empties that slot.
        if (iconState != null)
            setCompoundDrawables(iconState.drawableLeft, iconState.drawableTop, icon, iconState.drawableBottom);
        else
            setCompoundDrawables(null, null, icon, null);

        // Clearing the error throws the popup away, so the next error builds a fresh one. A new
        // error is shown at once only if the field is focused; otherwise onFocusChanged shows it
        // later.
        if (error == null) {
            if (errorPopup != null) {
                if (errorPopup.isShowing())
                    errorPopup.dismiss();

                errorPopup = null;
            }
        } else if (isFocused())
            showErrorPopup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!fallbackError) {
            // A popup requested before the view was attached is shown now that a window token
            // exists.
            if (pendingShow) {
                showErrorPopup();
                pendingShow = false;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!fallbackError) {
                // The popup is dismissed so it does not outlive the field's window.
                if (errorText != null)
                    hideErrorPopup();
        }
    }

    private void hideErrorPopup() {
        if (errorPopup != null && errorPopup.isShowing())
            errorPopup.dismiss();

        pendingShow = false;
    }

    private void showErrorPopup() {

        // A PopupWindow cannot be shown without a window token, so the request is stored and
        // replayed on attach.
        if (getWindowToken() == null) {
            pendingShow = true;
            return;
        }

        // The popup is built once and reused. Its starting size of 200 by 50 dp is 400 by 100 px
        // at density 2.0, but measurePopup sets the real size right after. Non-focusable, so the
        // field keeps keyboard focus.
        if (errorPopup == null) {
            TextView errorView = new TextView(getContext());
            errorView.setTextColor(errorColor);

            float density = getResources().getDisplayMetrics().density;
            int width = (int) (200 * density + 0.5f);
            int height = (int) (50 * density + 0.5f);

            errorPopup = new ErrorPopupHolder(this, errorView, width, height);
            errorPopup.setFocusable(false);
            errorPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }

        TextView tv = (TextView) errorPopup.getContentView();
        // The popup is sized to the text before the text is set and the popup is shown, so it
        // opens at its final size.
        measurePopup(errorPopup, errorText, tv);
        tv.setText(errorText);

        errorPopup.showAsDropDown(this, getErrorX(), getErrorY());
        errorPopup.updateAboveAnchor(errorPopup.isAboveAnchor());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            if (errorText != null)
                showErrorPopup();
        } else
            if (errorText != null)
                hideErrorPopup();
    }

    /**
     * Only rightWidth is halved, because of operator precedence. For example, width 600, popup
     * 300, right padding 20, right icon 40 and density 2 give 600 - 300 - 20 - 20 + 50 = 310 px
     * from the field's left edge.
     */
    private int getErrorX() {
        float density = getResources().getDisplayMetrics().density;
        return getWidth() - errorPopup.getWidth() - getPaddingRight()
                - (iconState != null ? iconState.rightWidth : 0) / 2 + (int) (25 * density + 0.5f);
    }

    /**
     * showAsDropDown measures from the field's bottom, so subtracting getHeight moves back to its
     * top. For example, height 120, compound paddings 20 and 20, and icon height 40 give icontop
     * 40 and a result of 40 + 40 - 120 - 2 = -42, which puts the popup 2 px above the icon's
     * bottom edge.
     */
    private int getErrorY() {
        int fieldHeight = (getBottom() - getTop()) - getCompoundPaddingBottom() - getCompoundPaddingTop();
        CompoundDrawableState dr = iconState;
        int icontop = getCompoundPaddingTop() + (fieldHeight - (dr != null ? dr.rightHeight : 0)) / 2;
        int iconheight = dr != null ? dr.rightHeight : 0;

        return icontop + iconheight - getHeight() - 2;
    }

    /**
     * Text is wrapped at the field's width minus the TextView's padding; the popup becomes the
     * ceiling of the widest line plus padding wide and the layout height plus padding tall. For
     * example, a widest line of 153.2 with 16 px horizontal padding gives 170 px.
     */
    private void measurePopup(PopupWindow popup, CharSequence errorText, TextView tv) {
        int xPad = tv.getPaddingLeft() + tv.getPaddingRight();
        int yPad = tv.getPaddingTop() + tv.getPaddingBottom();

        int maxWidth = getWidth() - xPad;
        // Before the first layout getWidth() is 0, so any horizontal padding makes maxWidth
        // negative, and a 200 px wrap width is used instead.
        int size = maxWidth >= 0 ? maxWidth : 200;

        Layout l = new StaticLayout(errorText, tv.getPaint(), size, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        float widestLine = 0;
        for (int line = 0; line < l.getLineCount(); line++) {
            widestLine = Math.max(widestLine, l.getLineWidth(line));
        }

        popup.setWidth((int) Math.ceil(widestLine) + xPad);
        popup.setHeight(l.getHeight() + yPad);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // super runs first, so the new width and height are in place before the popup is measured
        // and moved to follow the field.
        boolean result = super.setFrame(l, t, r, b);

        if (!fallbackError)
            if (errorPopup != null) {
                TextView tv = (TextView) errorPopup.getContentView();
                measurePopup(errorPopup, errorText, tv);
                errorPopup.update(this, getErrorX(), getErrorY(), errorPopup.getWidth(), errorPopup.getHeight());
            }

        return result;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Mirrors the four drawables into iconState for the popup math; a replaced drawable has
        // its callback cleared so it stops invalidating this view.
        super.setCompoundDrawables(left, top, right, bottom);

        if (!fallbackError) {
            CompoundDrawableState state = this.iconState;

            if ((left == null & top == null & right == null & bottom == null)) {
                // With all four slots empty, the state is dropped when retainCount is 0. Otherwise
                // it is kept and emptied in place, with every size reset to 0.
                if (state == null)
                    return;
                else if (state.retainCount == 0)
                    this.iconState = null;
                else {
                    if (state.drawableLeft != null)
                        state.drawableLeft.setCallback(null);
                    state.drawableLeft = null;

                    if (state.drawableTop != null)
                        state.drawableTop.setCallback(null);
                    state.drawableTop = null;

                    if (state.drawableRight != null)
                        state.drawableRight.setCallback(null);
                    state.drawableRight = null;

                    if (state.drawableBottom != null)
                        state.drawableBottom.setCallback(null);
                    state.drawableBottom = null;

                    state.leftWidth = state.leftHeight = 0;
                    state.rightWidth = state.rightHeight = 0;
                    state.topHeight = state.topWidth = 0;
                    state.bottomHeight = state.bottomWidth = 0;
                }
            } else {
                if (state == null)
                    state = this.iconState = new CompoundDrawableState(this);

                if (state.drawableLeft != left && state.drawableLeft != null)
                    state.drawableLeft.setCallback(null);
                state.drawableLeft = left;

                if (state.drawableTop != top && state.drawableTop != null)
                    state.drawableTop.setCallback(null);
                state.drawableTop = top;

                if (state.drawableRight != right && state.drawableRight != null)
                    state.drawableRight.setCallback(null);
                state.drawableRight = right;

                if (state.drawableBottom != bottom && state.drawableBottom != null)
                    state.drawableBottom.setCallback(null);
                state.drawableBottom = bottom;

                // tempRect is reused for every drawable, so no Rect is allocated here.
                Rect compoundRect = state.tempRect;
                // Each drawable is given the view's current drawable state. Its size is taken from
                // its existing bounds, so a drawable without bounds counts as 0 by 0.
                int[] myState = getDrawableState();

                if (left != null) {
                    left.setState(myState);
                    left.copyBounds(compoundRect);
                    left.setCallback(this);
                    state.leftWidth = compoundRect.width();
                    state.leftHeight = compoundRect.height();
                } else
                    state.leftWidth = state.leftHeight = 0;

                if (right != null) {
                    right.setState(myState);
                    right.copyBounds(compoundRect);
                    right.setCallback(this);
                    state.rightWidth = compoundRect.width();
                    state.rightHeight = compoundRect.height();
                } else
                    state.rightWidth = state.rightHeight = 0;

                if (top != null) {
                    top.setState(myState);
                    top.copyBounds(compoundRect);
                    top.setCallback(this);
                    state.topHeight = compoundRect.height();
                    state.topWidth = compoundRect.width();
                } else
                    state.topHeight = state.topWidth = 0;

                if (bottom != null) {
                    bottom.setState(myState);
                    bottom.copyBounds(compoundRect);
                    bottom.setCallback(this);
                    state.bottomHeight = compoundRect.height();
                    state.bottomWidth = compoundRect.width();
                } else
                    state.bottomHeight = state.bottomWidth = 0;
            }
        }
    }
}
