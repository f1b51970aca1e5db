/*
 * Adapts five fragment callbacks to a single Callback type. The instance keeps a fragment and a
 * kind. invoke casts both the fragment and the incoming value to the types that kind expects, then
 * calls the matching static handler. Whatever the handler returns is passed back unchanged to the
 * caller of invoke.
 */
package com.prilavel.payment.login.ui.otp;

import androidx.fragment.app.Fragment;

import com.prilavel.bottomSheets.SelectedItemModel;
import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;
import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import ld.ChatMessage;

import tg.Callback;

/* Shared callback that forwards to a fragment handler chosen by kind. */
public final class FragmentDispatchFunction implements Callback {
    public final int kind;
    /**
     * Typed as Fragment, so the constructor accepts any fragment. The concrete type is checked
     * only by the cast inside invoke.
     */
    public final Fragment fragment;

    public FragmentDispatchFunction(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A value of the wrong type for the chosen kind throws ClassCastException here,
                // before it can reach the handler.
                return OtpFragment.onOtpScreenStateChanged((OtpFragment) this.fragment, (OtpScreenUiState) obj);
            case 1:
                return DrawTafsirFragment.onChangeTafsirEvent((DrawTafsirFragment) this.fragment, (Boolean) obj);
            case 2:
                return ProfileFragment.onLoginStateChanged((ProfileFragment) this.fragment, (Boolean) obj);
            case 3:
                return TicketChatFragment.onChatMessageAction((TicketChatFragment) this.fragment, (ChatMessage) obj);
            case 4:
                return QuranTabFragment.onOptionSelected((QuranTabFragment) this.fragment, (SelectedItemModel) obj);
            // Every kind outside 0 to 4, negatives included, is handled as NewTelralorPageTwoNew with
            // a ConsumableValue.
            default:
                return NewTelralorPageTwoNew.onStartDateChanged((NewTelralorPageTwoNew) this.fragment, (ConsumableValue) obj);
        }
    }
}
