/*
 * Routes a view click to one of several handlers picked by the integer kind, so one listener class
 * serves several screens. Target and argument are cast differently for each kind, so a caller must
 * pair each kind with matching object types, or the click throws ClassCastException.
 */
package com.prilavel.ticket.ui.ticketchatscreen.adapter;

import android.view.View;

import com.prilavel.popupMenu.adapter.AdapterPopupMenu;
import com.prilavel.profile.ui.ProfileFragment;

import chat.ChatMessage;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelegatingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 treats the target as the file message and the argument as the adapter, which
            // is the reverse of the other two cases.
            case 0:
                ChatMessage.UserFileMessage userFileMessage = (ChatMessage.UserFileMessage) this.target;
                TicketChatAdapter.UserFileMessageViewHolder.handleFileRetryClick((TicketChatAdapter) this.argument, userFileMessage, view);
                return;
            case 1:
                AdapterPopupMenu.forwardBindClick((AdapterPopupMenu) this.target, (AdapterPopupMenu.ViewHolder) this.argument, view);
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected kind reaches the profile
            // handler instead of failing.
            default:
                ProfileFragment.onChromeModeRetryClick((ProfileFragment) this.target, (String) this.argument, view);
                return;
        }
    }
}
