/*
 * Holds an adapter, an item position and a selector. On click it passes them with the clicked view
 * to a static handler: a menu handler for the two list adapters, or an item handler for the ticket
 * sheet adapter.
 */
package app.telralor.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter;
import com.prilavel.telralor.ui.personal.personalTelralorList.adapters.PersonalTelralorAdapter;
import com.prilavel.ticket.ui.adapter.NewTicketBottomSheetAdapter;

/**
 * type 0 handles the PersonalTelralorAdapter menu and 1 the ArchiveGroupTelralorAdapter menu. Any other
 * value is an item click on NewTicketBottomSheetAdapter. A mismatched adapter makes the cast
 * throw.
 */
public final class MultiAdapterClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    /**
     * Captured once when the listener is built, so the handler gets this stored value and not one
     * looked up at click time.
     */
    public final int position;
    /**
     * Only 0 and 1 are named cases, so every other value, negative ones included, lands in the
     * default branch.
     */
    public final int type;
    public MultiAdapterClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (type) {
            case 0: {
                PersonalTelralorAdapter.handleMenuClick((PersonalTelralorAdapter) adapter, position, v);
                break;
            }
            case 1: {
                ArchiveGroupTelralorAdapter.handleMenuClick((ArchiveGroupTelralorAdapter) adapter, position, v);
                break;
            }
            default:{
                NewTicketBottomSheetAdapter.handleItemClick((NewTicketBottomSheetAdapter) adapter, position, v);
                break;
            }

        }
    }
}
