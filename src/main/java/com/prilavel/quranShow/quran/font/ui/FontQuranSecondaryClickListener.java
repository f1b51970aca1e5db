/*
 * Sends a click to the translate-menu or prayer-time handler of FontQuranFragment, according to a
 * fixed action code.
 */
package com.prilavel.quranShow.quran.font.ui;

import android.view.View;

public final class FontQuranSecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final FontQuranFragment fragment;

    public FontQuranSecondaryClickListener(FontQuranFragment fontQuranFragment, int i) {
        this.action = i;
        this.fragment = fontQuranFragment;
    }

    @Override
    public final void onClick(View view) {
        // Zero picks the translate menu; any nonzero code, such as 1, picks prayer time.
        if (this.action != 0) {
            FontQuranFragment.onPrayTimeClick(this.fragment, view);
        } else {
            FontQuranFragment.onTranslateMenuClick(this.fragment, view);
        }
    }
}
