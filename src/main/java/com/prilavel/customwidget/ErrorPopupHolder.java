package com.prilavel.customwidget;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The small popup under (or above) an EditTextWithCustomError that shows its error text.
 */
final class ErrorPopupHolder extends PopupWindow {
    private final EditText owner;
    private final TextView textView;
    private boolean above;

    ErrorPopupHolder(EditText owner, TextView textView, int width, int height) {
        super(textView, width, height);
        this.owner = owner;
        this.textView = textView;
    }

    /**
     * Re-applies the background for the popup sitting above or below its field. (Boxed parameter:
     * PopupWindow's own boolean version is protected final and not reachable from the field.)
     */
    public void updateAboveAnchor(Boolean above) {
        this.above = above;
        super.updateAboveAnchor(above);
    }

    boolean isShownAbove() {
        return above;
    }
}
