/*
 * Lets one Function1 class stand in for callbacks from several unrelated screens. Each instance
 * pairs a target with a kind. invoke casts the target and the argument to the types that kind
 * expects, calls that screen's static handler and returns its result. Kinds 0 to 7 each select one
 * handler, and any other value, negative ones included, reaches HomeFragment's banner handler.
 */
package com.prilavel.home.ui.activity;

import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.home.ui.homeFragment.HomeFragmentViewModel;
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.media.ui.MediaFragment;
import com.prilavel.payment.login.ui.login.LoginFragment;
import com.prilavel.payment.login.ui.login.states.LoginScreenUiState;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;
import com.prilavel.core.ConsumableValue;

import kotlin.jvm.functions.Function1;

import app.tafsir.selection.TafsirSelectionState;

import java.util.ArrayList;

/**
 * Forwards a value to a callback of {@code target}, chosen by {@code kind}.
 */
public final class HomeFragmentDispatcher implements Function1 {
    public final int kind;
    /**
     * Held as Object because its real type depends on kind; a target that does not match its kind
     * throws ClassCastException on the first invoke.
     */
    public final Object target;

    public HomeFragmentDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Argument types differ by kind: 0 takes an ArrayList, 1 and 6 a ConsumableValue, 2 a
        // LoginScreenUiState, 3 a TafsirSelectionState, 4 a String, 5 and 7 a Boolean. A new
        // screen needs its own case before default, since default catches every unmatched kind.
        switch (this.kind){
            case 0:
                return HomeActivity.onWhatsNewMessage((HomeActivity) this.target, (ArrayList) p1);
            case 1:
                return TelralorListFavoriteFragment.observeMessage((TelralorListFavoriteFragment) this.target, (ConsumableValue) p1);
            case 2:
                return LoginFragment.onUiStateChanged((LoginFragment) this.target, (LoginScreenUiState) p1);
            case 3:
                return DrawTafsirFragment.onSelectionCompleted2((DrawTafsirFragment) this.target, (TafsirSelectionState) p1);
            case 4:
                return MediaFragment.openWebViewAction((MediaFragment) this.target, (String) p1);
            case 5:
                return SuggestNewTelralorFragment.onLoadingSignal(((SuggestNewTelralorFragment) this.target), (Boolean) p1);
            case 6:
                return TicketChatFragment.onErrorMessage(((TicketChatFragment) this.target), (ConsumableValue) p1);
            case 7:
                return PersonalInfoFragment.dataSentToServer((PersonalInfoFragment) this.target, (Boolean) p1);
            // For example, kind 8 or kind -1 both cast the target to HomeFragment and the argument
            // to SliderBannerUiModel.
            default:
                return HomeFragment.onBannerDataChanged((HomeFragment) this.target, (HomeFragmentViewModel.SliderBannerUiModel) p1);
        }
    }

}
