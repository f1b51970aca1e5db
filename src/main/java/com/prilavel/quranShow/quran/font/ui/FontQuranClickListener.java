/*
 * Dispatches a click to one of three FontQuranFragment handlers, picked by the action code stored
 * when the listener is made.
 */
package com.prilavel.quranShow.quran.font.ui;

import android.view.View;

public final class FontQuranClickListener implements View.OnClickListener {
    public final int action;
    public final FontQuranFragment fragment;

    public FontQuranClickListener(FontQuranFragment fontQuranFragment, int i) {
        this.action = i;
        this.fragment = fontQuranFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 map to auto-scroll and support menu; every other value, such as 2 or 7,
        // opens the last visit.
        switch (this.action) {
            case 0:
                FontQuranFragment.onAutoScrollIconClick(this.fragment, view);
                break;
            case 1:
                FontQuranFragment.onSupportMenuClick(this.fragment, view);
                break;
            default:
                FontQuranFragment.onLastVisitClick(this.fragment, view);
                break;
        }
    }
}
