/*
 * Supplies a value picked by kind: a no-op action, the shared app config instance, or app
 * preferences built from the application context.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment;

import com.prilavel.MyApplication;
import com.prilavel.setting.pref.AppPreferences;

import app.config2.AppConfigRepository;

public final class DrawTafsirFragmentSupplier implements kotlin.jvm.functions.Function0<Object> {
    // Selects which value invoke() supplies
    public final int kind;

    public DrawTafsirFragmentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 3, and any value outside 0 to 2 such as 7 or -1, all return the same config
        // instance.
        switch (this.kind) {
            case 0:
                return DrawTafsirFragment.noOpAction();
            case 1:
                return AppConfigRepository.Companion.getHolder().getInstance();
            case 2:
                return AppPreferences.getInstance(MyApplication.getAppContext());
            default:
                return AppConfigRepository.Companion.getHolder().getInstance();
        }
    }
}
