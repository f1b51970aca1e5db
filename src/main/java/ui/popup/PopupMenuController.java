package ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a popup window with a list, shown next to an anchor view.
 */
public final class PopupMenuController {

    public int selectedIndex;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public final Context context;
    public final View anchorView;

    /**
     * Only stores the context and anchor; the popup window and list are not created here and start
     * null.
     */
    public PopupMenuController(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

}
