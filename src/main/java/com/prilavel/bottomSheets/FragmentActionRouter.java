/*
 * Routes one payload to one of seven static fragment handlers chosen by an integer fixed at
 * construction, casting both the stored fragment and the payload to the types that handler
 * expects. The router holds no state beyond those two fields, and it returns whatever the handler
 * returns.
 */
package com.prilavel.bottomSheets;

import androidx.fragment.app.Fragment;

import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.ticket.ui.TicketListFragment;
import com.prilavel.ticket.ui.TicketListViewModel;

import app.tafsir.selection.TafsirSelectionState;

import functions.Callback;

/**
 * Forwards a payload to a static handler on the owning fragment; {@code kind} selects which
 * fragment type and handler are used.
 */
public final class FragmentActionRouter implements Callback {

    /**
     * Selects the handler: 0 to 5 map to the cases below, and any other value, including
     * negatives, falls through to the default case.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentActionRouter(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object payload) {
        // Each cast assumes the caller paired the right fragment and payload types with this kind;
        // a mismatch throws ClassCastException rather than being skipped.
        switch (kind) {
            case 0:
                return ListBottomSheetFragment.handleItemSelected((ListBottomSheetFragment) fragment, (SelectedItemModel) payload);

            case 1:
                return TelralorListFavoriteFragment.observeErrorDialog((TelralorListFavoriteFragment) fragment, (ConsumableValue<?>) payload);

            case 2:
                return DrawTafsirFragment.onSelectionChanging2((DrawTafsirFragment) fragment, (TafsirSelectionState) payload);

            case 3:
                return ArchiveGroupTelralorItemMenuBottomSheet.updateReminderText((ArchiveGroupTelralorItemMenuBottomSheet) fragment, (String) payload);

            case 4:
                return TicketListFragment.onTicketsChanged((TicketListFragment) fragment, (TicketListViewModel.TicketsUiState) payload);

            case 5:
                return SuggestNewTelralorFragment.onPaymentErrorState((SuggestNewTelralorFragment) fragment, (ConsumableValue<?>) payload);

            // Handles every kind outside 0 to 5, for example kind 6 or -1.
            default:
                return PersonalInfoFragment.genderSelected((PersonalInfoFragment) fragment, (SelectedItemModel) payload);
        }
    }
}
