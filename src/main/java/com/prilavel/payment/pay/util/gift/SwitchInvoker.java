/*
 * Wraps a lazily built value as a Kotlin Function0: invoke() casts target to the class that type
 * selects and builds or fetches one object from it. Any type other than 0 to 3 falls to the
 * default branch, which returns the same as type 2. A target of the wrong class for its type
 * throws ClassCastException.
 */
package com.prilavel.payment.pay.util.gift;

import com.prilavel.playsound.PlaySound;
import com.prilavel.setting.pref.AppPreferences;

import app.di.DependencyHolder;

import app.font2.FontLoader;

import kotlin.jvm.functions.Function0;

import app.translation.TranslationPrefs;

import app.playback.MthFileReader;

import dialog.DialogFactory;
import dialog.InfoDialog;

public final class SwitchInvoker implements Function0<Object> {
    // Selects which value invoke() produces from the target
    public final int type;
    /**
     * Must be a GiftPayment, DependencyHolder, TranslationPrefs or PlaySound for type 0, 1, 2 or
     * 3.
     */
    public final Object target;

    public SwitchInvoker(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Builds a new dialog on every call, unlike the getInstance lookups of types 1 and
                // 2.
                return new InfoDialog(((GiftPayment) this.target).getActivity(), new DialogFactory.DialogBuilder());
            case 1:
                DependencyHolder dependencyHolder = (DependencyHolder) this.target;
                return FontLoader.getInstance(dependencyHolder.dataSource);
            case 2:
                // The translation settings holder (no TranslationRepository class stands in this tree).
                return AppPreferences.getInstance(((TranslationPrefs) this.target).getContext());
            case 3:
                return new MthFileReader(((PlaySound) this.target).getMContext(), false);
            default:
                return AppPreferences.getInstance(((TranslationPrefs) this.target).getContext());
        }
    }
}
