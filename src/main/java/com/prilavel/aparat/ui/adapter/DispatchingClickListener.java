/*
 * Routes one View click to a handler chosen by the index fixed at construction. Most indices call
 * a static handler on the target's class with the target and the view, while 3 and 6 act on the
 * target inline. Index 3 runs the dialog's positive callback if one is set and then dismisses the
 * dialog; index 6 cancels the owner's search and destroys the dialog.
 */
package com.prilavel.aparat.ui.adapter;

import android.view.View;

import com.prilavel.download.ui.freeSounds.FreeSoundsFragment;
import com.prilavel.note.ui.dialog.EditBookMarkGroupBottomSheet;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.ticket.ui.TicketListFragment;

import dialog.DialogCallback;
import dialog.DialogFactory;

import search.dialog.SearchSeekBarDialog;

/**
 * Click listener that forwards the click to the handler of {@code target}
 * selected by {@code index}.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a case; any other value falls through to the bookmark group confirm
     * handler.
     */
    public final int index;
    /**
     * Must be of the type the chosen index casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                AdapterListVideo.ViewHolder.onItemClick((AdapterListVideo.ViewHolder) target, view);
                return;
            case 1:
                FreeSoundsFragment.onFreeSoundClick((FreeSoundsFragment) target, view);
                return;
            case 2:
                FontQuranFragment.onNavigationSureAyeClick((FontQuranFragment) target, view);
                return;
            case 3:
                DialogFactory dialogFactory = (DialogFactory) target;

                DialogCallback positiveCb = dialogFactory.positiveCallback;
                if (positiveCb != null) {
                    positiveCb.onClick();
                }
                // Dismissal happens even when no positive callback is set.
                dialogFactory.dismiss(false);
                return;
            case 4:
                ProfileFragment.onUpdateSubscriptionClick((ProfileFragment) target, view);
                return;
            case 5:
                TicketListFragment.onSendMessageClick((TicketListFragment) target, view);
                return;
            case 6:
                SearchSeekBarDialog dialog = (SearchSeekBarDialog) target;
                dialog.callback.getOwner().cancelSearch();
                dialog.destroy();
                return;
            default:
                EditBookMarkGroupBottomSheet.onConfirmClick((EditBookMarkGroupBottomSheet) target, view);
                return;
        }
    }

    /**
     * The argument order is target then index, the reverse of the field order.
     */
    public DispatchingClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

}
