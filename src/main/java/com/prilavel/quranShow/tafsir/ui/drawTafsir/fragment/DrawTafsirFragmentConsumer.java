/*
 * Routes a StringPair event to one of two static DrawTafsirFragment handlers, chosen by the kind
 * given at construction.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment;

import jf.b_2;
import app.model3.StringPair;

public final class DrawTafsirFragmentConsumer implements b_2 {
    // Selects which fragment callback receives the event
    public final int kind;
    public final DrawTafsirFragment fragment;

    public DrawTafsirFragmentConsumer(DrawTafsirFragment drawTafsirFragment, int kind) {
        this.kind = kind;
        this.fragment = drawTafsirFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 goes to onDisplaySettingsUpdated; any other value, such as 1 or -1, goes to
        // onSettingPermissionResult. A non-StringPair argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                DrawTafsirFragment.onDisplaySettingsUpdated(this.fragment, (StringPair) obj);
                return;
            default:
                DrawTafsirFragment.onSettingPermissionResult(this.fragment, (StringPair) obj);
                return;
        }
    }
}
