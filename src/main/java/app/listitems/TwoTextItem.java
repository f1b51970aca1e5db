/*
 * List entry with mutable left and right texts that reports view type 0; the empty constructor
 * leaves both texts null.
 */
package app.listitems;

public final class TwoTextItem extends ListItem {
    public String leftText;
    public String rightText;

    public TwoTextItem(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public TwoTextItem() {
    }
}
