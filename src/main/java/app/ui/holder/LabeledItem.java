/*
 * Pairs a title with a ButtonDrawableBuilder, both fixed at construction and read through public
 * fields.
 */
package app.ui.holder;

import drawable.ButtonDrawableBuilder;

public final class LabeledItem {
    public final ButtonDrawableBuilder data;
    public final String title;

    public LabeledItem(String title, ButtonDrawableBuilder data) {
        this.title = title;
        this.data = data;
    }
}
