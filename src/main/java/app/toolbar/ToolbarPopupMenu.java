package app.toolbar;

import android.content.Context;
import android.view.View;

import popup.PopupMenu;

/**
 * The tafsir toolbar's "more" menu (see popup.PopupMenu).
 */
public class ToolbarPopupMenu extends PopupMenu {

    public ToolbarPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
