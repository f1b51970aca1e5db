/*
 * List entry with one fixed text string that reports view type 2.
 */
package app.listitems;

public final class TextItem extends ListItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
