/*
 * Holds an adapter, an item position and a selector, and on click passes all three, plus the
 * clicked view, to one of two static item-click handlers.
 */
package app.telralor.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter;
import com.prilavel.telralor.ui.personal.personalTelralorList.adapters.PersonalTelralorAdapter;

/**
 * kind 0 routes to PersonalTelralorAdapter and any other value to ArchiveGroupTelralorAdapter. The
 * adapter must match, or the cast throws ClassCastException.
 */
public final class AdapterClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at construction, so the handler receives the position the listener was built with even
     * if the list changes later.
     */
    public final int position;
    public final int kind;
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case 0: {
                PersonalTelralorAdapter.handleItemClick((PersonalTelralorAdapter) adapter, position, v);
                break;
            }
            default: {
                ArchiveGroupTelralorAdapter.handleItemClick((ArchiveGroupTelralorAdapter) adapter, position, v);
                break;
            }

        }

    }
}
