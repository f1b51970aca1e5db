/*
 * Sends one click to one of two static handlers chosen by kind. This lets a single listener class
 * serve both the free-sounds download button and the chat text-retry action.
 */
package com.prilavel.download.ui.freeSounds;

import android.view.View;

import com.prilavel.ticket.ui.ticketchatscreen.adapter.TicketChatAdapter;

import ld.ChatMessage;

public final class FreeSoundsClickListener implements View.OnClickListener {
    public final Object target;

    public final Object argument;

    public final int kind;

    public FreeSoundsClickListener(int i, Object object, Object view) {
        this.kind = i;
        this.target = object;
        this.argument = view;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts target to the adapter and argument to its holder. Any other kind casts
        // target to a user text message and argument to the chat adapter, so a pair in the wrong
        // order throws ClassCastException.
        switch (this.kind) {
            case 0:
                FreeSoundsAdapter.FreeSoundViewHolder.onDownloadButtonClick((FreeSoundsAdapter) this.target, (FreeSoundsAdapter.FreeSoundViewHolder) this.argument, view);
                return;
            default:
                TicketChatAdapter.UserMessageViewHolder.handleTextRetryClick((ChatMessage.UserTextMessage) this.target, (TicketChatAdapter) this.argument, view);
        }
    }
}
