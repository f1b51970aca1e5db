package popup;

import android.content.Context;
import android.view.View;

/**
 * The reading toolbar's "more" menu (see PopupMenu), under the name this toolbar uses.
 */
public class MorePopupMenu extends PopupMenu {

    public MorePopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
