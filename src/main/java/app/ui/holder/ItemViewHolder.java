package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Mutable holder for one row's views, position index and selection state.
 */
public final class ItemViewHolder {
    public TextView detailView;
    public int index;
    public ViewGroup container;
    public boolean selected;
    public TextView subtitleView;
    public TextView titleView;
    /** The row's remove button, shown in edit mode (HomeMenuController). */
    public View removeView;
}
