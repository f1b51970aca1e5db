/*
 * Routes a Callback to one of seven handlers on different screens, chosen by an integer code fixed
 * at construction. invoke casts the stored target and the delivered value to the pair that code
 * expects and returns the static handler's result. Codes 0 to 5 each pick one handler, and any
 * other value lands on PersonalInfoFragment.w.
 */
package com.prilavel.telralor.ui.group.groupTelralorList;

import com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageFragment;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;
import com.prilavel.ticket.ui.sendticket.NewTicketViewModel;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import ld.ChatMessage;
import tg.Callback;

public final class MultiTargetInvoker implements Callback {
    public final int kind;
    /**
     * Declared as Object because the codes mix fragments with NewTicketActivity. A target of the
     * wrong class throws ClassCastException only when the callback fires.
     */
    public final Object target;

    public MultiTargetInvoker(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // tg.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupTelralorListFragment.c((GroupTelralorListFragment) this.target, (Boolean) obj);
            case 1:
                return FontQuranPageFragment.c((FontQuranPageFragment) this.target, (Integer) obj);
            case 2:
                return GroupArchiveTelralor.a((GroupArchiveTelralor) this.target, (Boolean) obj);
            case 3:
                return NewTicketActivity.j((NewTicketActivity) this.target, (NewTicketViewModel.NewTicketUiState) obj);
            case 4:
                return TicketChatFragment.g((TicketChatFragment) this.target, (ChatMessage) obj);
            case 5:
                return NewTelralorPageTwoNew.a((NewTelralorPageTwoNew) this.target, (Integer) obj);
            default:
                return PersonalInfoFragment.w((PersonalInfoFragment) this.target, (String) obj);
        }
    }
}
