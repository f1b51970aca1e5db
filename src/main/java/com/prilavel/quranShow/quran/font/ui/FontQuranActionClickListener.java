/*
 * Routes a click to one of two FontQuranFragment handlers, chosen by the action code fixed at
 * construction.
 */
package com.prilavel.quranShow.quran.font.ui;

import android.view.View;

public final class FontQuranActionClickListener implements View.OnClickListener {
    public final int action;
    public final FontQuranFragment fragment;

    public FontQuranActionClickListener(FontQuranFragment fontQuranFragment, int i) {
        this.action = i;
        this.fragment = fontQuranFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only zero selects undo-fullscreen, so any other code, such as 1 or -1, goes to the
        // action-button handler.
        if (this.action != 0) {
            FontQuranFragment.onActionButtonClick(this.fragment, view);
        } else {
            FontQuranFragment.onUndoFullscreenClick(this.fragment, view);
        }
    }
}
