/*
 * Click router of the same shape as QuranClickDispatcher. The kind set at construction picks one
 * of eight destinations: seven static handlers, plus a direct call to a BuilderDialog's own
 * onClick. target is cast to whatever type that case expects.
 */
package com.prilavel.quranShow.quran.draw.ui.quran;

import android.view.View;

import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.tajweed.TajweedScreenActivity;

import dialog.BuilderDialog;

public final class QuranPanelClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 6 are listed, and every other value, for example 7, goes to
        // HomeFragment.onRateUsClick; a target of the wrong type for the chosen case throws
        // ClassCastException.
        switch (kind) {
            case 0:
                DrawQuranFragment.hideNotificationHint((DrawQuranFragment) target, v);
                return;
            // This case forwards the same view to the dialog's own onClick method instead of a
            // static handler.
            case 1:
                ((BuilderDialog) target).onClick(v);
                return;
            case 2:
                TajweedScreenActivity.onContentClick((TajweedScreenActivity) target, v);
                return;
            case 3:
                SelectQariBottomSheet.onConfirmClick((SelectQariBottomSheet) target, v);
                return;
            case 4:
                BookmarkBottomSheet.onCancelClick((BookmarkBottomSheet) target, v);
                return;
            case 5:
                FontQuranTabFragment.onSearchIconClick((FontQuranTabFragment) target, v);
                return;
            case 6:
                SearchTarjomeTafsirFragment.onUpdateTafsirClick((SearchTarjomeTafsirFragment) target, v);
                return;
            default:
                HomeFragment.onRateUsClick((HomeFragment) target, v);
                return;
        }
    }

    /**
     * Kind and target are final, so an instance routes every click to the same handler.
     */
    public QuranPanelClickDispatcher(Object target, int id) {
        this.kind = id;
        this.target = target;
    }
}
