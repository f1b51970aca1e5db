/*
 * Adapts one Callback to one of ten screen handlers, chosen by an integer code fixed at
 * construction. Each instance holds a target object and its code. invoke casts the target and the
 * delivered value to the types that code expects, passes both to a static method on that screen's
 * class, and returns that method's result. If the target or value type does not match the code,
 * the cast throws ClassCastException, but only when the callback fires.
 */
package com.prilavel.telralor.ui.group.groupTelralorList;

import androidx.fragment.app.Fragment;

import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorBottomSheet;
import com.prilavel.ticket.ui.NewTicketBottomSheetFragment;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;
import com.prilavel.ticket.ui.sendticket.NewTicketViewModel;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import tg.Callback;

public final class ActivityFragmentInvoker implements Callback {
    /**
     * Codes 0 through 8 each select one case. Any other value, including a negative one, falls
     * through to the SelectTranslatorCommentatorBottomSheet branch.
     */
    public final int kind;
    public final Object target;

    public ActivityFragmentInvoker(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // tg.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupTelralorListFragment.g((GroupTelralorListFragment) this.target, (ConsumableValue) obj);
            case 1:
                return MySuggestionTelralorListFragment.j((MySuggestionTelralorListFragment) this.target, (ConsumableValue) obj);
            case 2:
                // For example, code 2 needs a PaymentActivity target and receives a Fragment, and
                // both go to PaymentActivity.i.
                return PaymentActivity.i((PaymentActivity) this.target, (Fragment) obj);
            case 3:
                return FontQuranFragment.x((FontQuranFragment) this.target, (Boolean) obj);
            case 4:
                // Calling intValue on a null argument throws NullPointerException here. The same
                // holds for code 5 and for the default branch.
                return DrawTafsirFragment.h((DrawTafsirFragment) this.target, ((Integer) obj).intValue());
            case 5:
                return NewTicketBottomSheetFragment.a((NewTicketBottomSheetFragment) this.target, ((Integer) obj).intValue());
            case 6:
                return SuggestNewTelralorFragment.g((SuggestNewTelralorFragment) this.target, (ConsumableValue) obj);
            case 7:
                return NewTicketActivity.p((NewTicketActivity) this.target, (NewTicketViewModel.SendTicketUiStateModel) obj);
            case 8:
                return TicketChatFragment.j((TicketChatFragment) this.target, (Boolean) obj);
            default:
                return SelectTranslatorCommentatorBottomSheet.b((SelectTranslatorCommentatorBottomSheet) this.target, ((Integer) obj).intValue());
        }
    }
}
