/*
 * One click listener class standing in for handlers on several screens. The kind fixed at
 * construction picks which static handler receives the click, and target is cast to that handler's
 * owner type.
 */
package com.prilavel.quranShow.quran.draw.ui.quran;

import android.view.View;

import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.tajweed.TajweedScreenActivity;

/**
 * Routes a click to the handler selected by kind.
 */
public final class QuranClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 5 each pick one handler, and any other value, such as 6 or -1, falls to
        // HomeFragment.onSearchClick. The target must match the type the chosen case casts to, or
        // the click throws ClassCastException.
        switch (this.kind) {
            case 0:
                DrawQuranFragment.onNotificationHintClick((DrawQuranFragment) this.target, v);
                return;
            case 1:
                TajweedScreenActivity.onToolbarClick((TajweedScreenActivity) this.target, v);
                return;
            case 2:
                FontQuranLongPressBottomSheet.onDictionaryClick((FontQuranLongPressBottomSheet) this.target, v);
                return;
            case 3:
                BookmarkBottomSheet.onConfirmClick((BookmarkBottomSheet) this.target, v);
                return;
            case 4:
                PersonalInfoFragment.onStateClick((PersonalInfoFragment) this.target, v);
                return;
            case 5:
                SearchTarjomeTafsirFragment.onMotarjemListClick((SearchTarjomeTafsirFragment) this.target, v);
                return;
            default:
                HomeFragment.onSearchClick((HomeFragment) this.target, v);
                return;
        }
    }

    /**
     * Target comes first, then kind; for example new QuranClickDispatcher(fragment, 0) sends
     * clicks to DrawQuranFragment.onNotificationHintClick.
     */
    public QuranClickDispatcher(Object target, int id) {
        this.kind = id;
        this.target = target;
    }
}
