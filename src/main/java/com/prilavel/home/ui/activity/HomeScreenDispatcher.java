/*
 * Lets one Function1 class stand in for callbacks from the home activity, telralor list screens, a
 * bottom sheet and the Quran font screens. The constructor pairs a target with a kind. invoke
 * casts both target and argument to that kind's types and returns the static handler's result.
 */
package com.prilavel.home.ui.activity;

import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment;
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageFragment;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a value to a callback of {@code target}, chosen by {@code kind}.
 */
public final class HomeScreenDispatcher implements Function1 {
    public final int kind;
    /**
     * Typed as Object because its class depends on kind; a mismatched target fails with
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public HomeScreenDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Only kind 0 targets HomeActivity. Kinds 0 to 2 take a ConsumableValue and 3 to 5 a
        // Boolean; any other kind goes to ProgramTelralorFragment with a Boolean.
        switch (this.kind){
            case 0:
                return HomeActivity.onNotificationPermissionState((HomeActivity)this.target, (ConsumableValue) p1);
            case 1:
                return GroupTelralorListFragment.handleMessageResult((GroupTelralorListFragment) this.target, (ConsumableValue) p1);
            case 2:
                return MySuggestionTelralorListFragment.handleErrorDialogResult((MySuggestionTelralorListFragment) this.target, (ConsumableValue) p1);
            case 3:
                return FontQuranFragment.onPlayerPanelToggled(((FontQuranFragment)this.target),((Boolean)p1));
            case 4:
                return FontQuranPageFragment.observeLastPage((FontQuranPageFragment) this.target, (Boolean) p1);
            case 5:
                return GroupTelralorItemMenuBottomSheet.updateBookmarkText((GroupTelralorItemMenuBottomSheet) this.target, (Boolean) p1);
            default:
                // For example, kind 6, or any negative kind, casts the target to
                // ProgramTelralorFragment and hides its continue button.
                return ProgramTelralorFragment.hideContinueButton(((ProgramTelralorFragment)this.target),((Boolean)p1));
        }
    }

}
