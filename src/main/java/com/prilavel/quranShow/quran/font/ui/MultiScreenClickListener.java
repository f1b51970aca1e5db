/*
 * Dispatches a click to a handler on one of several screens, picked by an action code. The code
 * also fixes which type the stored target is cast to, so the code and target must be paired when
 * the listener is built.
 */
package com.prilavel.quranShow.quran.font.ui;

import android.view.View;

import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet;
import com.prilavel.tajweed.TajweedScreenActivity;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import app.quran.tutorial.QuranFontTutorial;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its type must match the action: a FontQuranFragment for 0, a TicketChatFragment for 2, and
     * so on. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public MultiScreenClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FontQuranFragment.onDrawerMenuClick((FontQuranFragment) this.target, view);
                return;
            case 1:
                TajweedScreenActivity.onViewClick((TajweedScreenActivity) this.target, view);
                return;
            case 2:
                TicketChatFragment.onSubmitClick((TicketChatFragment) this.target, view);
                return;
            case 3:
                FontQuranLongPressBottomSheet.onTafsirClick((FontQuranLongPressBottomSheet) this.target, view);
                return;
            case 4:
                BookmarkBottomSheet.onBookmarkClick((BookmarkBottomSheet) this.target, view);
                return;
            case 5:
                QuranFontTutorial quranFontTutorial = (QuranFontTutorial) this.target;
                // Pre-increment stores the next step before showing it; with step 2, step becomes
                // 3 and step 3 is shown.
                quranFontTutorial.showStep(++quranFontTutorial.step, true);
                return;
            default:
                // Any code outside 0 to 5, negative ones included, lands here and needs a
                // HomeFragment target.
                HomeFragment.onPrayTimeClick((HomeFragment) this.target, view);
                return;
        }
    }
}
