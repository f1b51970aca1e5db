/*
 * Routes one click to one of eleven actions, picked by an integer kind fixed at construction. It
 * casts the single captured target to the type that kind expects. Most kinds forward to a static
 * handler on a screen class, while kind 1 acts on a DialogFactory directly. Kinds 0 to 9 match by
 * case and any other value goes to HomeFragment, so a mismatch between kind and target throws
 * ClassCastException on click.
 */
package com.prilavel.payment.login.ui.otp;

import android.view.View;

import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.setting.ui.activeDeviceGuide.ActiveDeviceGuideFragment;
import com.prilavel.ticket.ui.TicketListFragment;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import dialog.DialogFactory;
import f3.DialogListener;

/* Shared click listener for one captured target; the handler is chosen by kind. */
public final class SwitchClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target then kind, the reverse of the field order.
     */
    public SwitchClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OtpFragment.onEditPhoneClicked((OtpFragment) this.target, view);
                return;
            case 1:
                // The listener, if set, is notified before the dialog is dismissed. A null
                // listener or a null dialog is skipped without error. getDialog() is read twice,
                // once for the null check and once for the dismiss call.
                DialogFactory dialogFactory = (DialogFactory) this.target;
                DialogListener listener = dialogFactory.listener;
                if (listener != null) {
                    listener.onButtonClick();
                }
                if (dialogFactory.getDialog() != null) {
                    dialogFactory.getDialog().dismiss();
                    return;
                }
                return;
            case 2:
                ProfileFragment.onSettingsClick((ProfileFragment) this.target, view);
                return;
            case 3:
                SelectQariBottomSheet.onCancelClick((SelectQariBottomSheet) this.target, view);
                return;
            case 4:
                TicketListFragment.onRetryClick((TicketListFragment) this.target, view);
                return;
            case 5:
                NewTicketActivity.onTicketTypeClick((NewTicketActivity) this.target, view);
                return;
            case 6:
                TicketChatFragment.onRemoveFileClick((TicketChatFragment) this.target, view);
                return;
            case 7:
                ActiveDeviceGuideFragment.onOkClick((ActiveDeviceGuideFragment) this.target, view);
                return;
            case 8:
                PersonalInfoFragment.onYearOfBirthClick((PersonalInfoFragment) this.target, view);
                return;
            case 9:
                SearchTarjomeTafsirFragment.onMotarjemButtonClick((SearchTarjomeTafsirFragment) this.target, view);
                return;
            // Any kind outside 0 to 9, negatives included, treats target as a HomeFragment.
            default:
                HomeFragment.onLastSeenClick((HomeFragment) this.target, view);
                return;
        }
    }
}
