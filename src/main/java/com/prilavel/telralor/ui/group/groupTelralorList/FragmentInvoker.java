/*
 * Binds a tg Callback to one Fragment and an integer code. invoke casts the fragment and the
 * delivered value to the types that code requires and forwards them to a static method on that
 * fragment's class. Codes 0 to 6 each pick one handler, and every other code reaches
 * PersonalInfoFragment.q. A fragment or value of the wrong type fails with ClassCastException only
 * at the moment the callback runs.
 */
package com.prilavel.telralor.ui.group.groupTelralorList;

import androidx.fragment.app.Fragment;

import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.profile.ui.ProfileViewModel;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageFragment;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import tg.Callback;

public final class FragmentInvoker implements Callback {
    public final int kind;
    /**
     * Declared as Fragment, so every target must be a fragment. Its concrete subclass also has to
     * match the chosen code.
     */
    public final Fragment fragment;

    public FragmentInvoker(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // tg.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupTelralorListFragment.h((GroupTelralorListFragment) this.fragment, (ConsumableValue) obj);
            case 1:
                return MySuggestionTelralorListFragment.k((MySuggestionTelralorListFragment) this.fragment, (Boolean) obj);
            case 2:
                // The Integer is passed boxed, so a null value reaches FontQuranFragment.p as null
                // instead of failing on unboxing.
                return FontQuranFragment.p((FontQuranFragment) this.fragment, (Integer) obj);
            case 3:
                return FontQuranPageFragment.a((FontQuranPageFragment) this.fragment, (ConsumableValue) obj);
            case 4:
                return ProfileFragment.q((ProfileFragment) this.fragment, (ProfileViewModel.SubscriptionUiState) obj);
            case 5:
                return TicketChatFragment.d((TicketChatFragment) this.fragment, (Boolean) obj);
            case 6:
                return NewTelralorPageTwoNew.b((NewTelralorPageTwoNew) this.fragment, (String) obj);
            default:
                return PersonalInfoFragment.q((PersonalInfoFragment) this.fragment, (String) obj);
        }
    }
}
