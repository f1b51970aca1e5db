/*
 * A single click listener reused by three adapters, where kind chooses which static handler
 * receives the click and the stored position. The roles of target and holderArg differ from kind
 * to kind, and the casts throw ClassCastException if a caller passes them in the wrong order.
 */
package com.prilavel.note.adapter;

import android.view.View;

import com.prilavel.hablolmatin.databinding.ItemArchiveGroupTelralorBinding;
import com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter;
import com.prilavel.ticket.data.model.TicketModel;
import com.prilavel.ticket.ui.adapter.TicketListAdapter;

public final class PositionClickListener implements View.OnClickListener {
    public final Object holderArg;
    public final int position;
    public final int kind;
    public final Object target;

    public PositionClickListener(int position, Object target, int kind, Object holderArg) {
        this.kind = kind;
        this.target = target;
        this.holderArg = holderArg;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0, target is a ReminderAdapter and holderArg is its ViewHolder. For kind 1,
        // target is the item binding and holderArg is the archive adapter. For any other kind,
        // target is a TicketListAdapter and holderArg is the TicketModel.
        switch (this.kind) {
            case 0:
                ReminderAdapter.ViewHolder vh = (ReminderAdapter.ViewHolder) this.holderArg;
                ReminderAdapter.handleItemClick((ReminderAdapter) this.target, vh, this.position, view);
                break;
            case 1:
                ArchiveGroupTelralorAdapter adapter = (ArchiveGroupTelralorAdapter) this.holderArg;
                ArchiveGroupTelralorAdapter.handleReadCheckChange((ItemArchiveGroupTelralorBinding) this.target, adapter, this.position, view);
                break;
            default:
                TicketListAdapter adapter2 = (TicketListAdapter) this.target;
                TicketModel ticket = (TicketModel) this.holderArg;
                TicketListAdapter.handleTicketClick(adapter2, ticket, this.position, view);
                break;
        }
    }

}
