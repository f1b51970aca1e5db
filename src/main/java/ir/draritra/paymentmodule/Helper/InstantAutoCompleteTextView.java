/*
 * Autocomplete field that can show its suggestion list with no typed text. While showAlways is
 * true, which is the default, filtering is allowed at any text length, and the dropdown opens when
 * the view is attached or focus changes while it is focused in a visible window.
 * setShowAlways(false) returns the field to the platform's threshold rule and stops the automatic
 * opening.
 */
package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class InstantAutoCompleteTextView extends AutoCompleteTextView {
    private boolean showAlways = true;

    public InstantAutoCompleteTextView(Context context) {
        super(context);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    private void showDropDownIfFocused() {
        // 0 is View.VISIBLE, so the dropdown opens only for a focused field in a visible window.
        if (showAlways && isFocused() && getWindowVisibility() == 0) {
            showDropDown();
        }
    }

    @Override
    public boolean enoughToFilter() {
        return showAlways || super.enoughToFilter();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showDropDownIfFocused();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        showDropDownIfFocused();
    }

    public void setShowAlways(boolean showAlways) {
        this.showAlways = showAlways;
    }
}
