package com.prilavel.payment.pay.util.gift;

import com.prilavel.playsound.PlaySound;
import com.prilavel.setting.pref.AppPreferences;

import app.di.DependencyHolder;

import app.font2.FontLoader;

import function.NoArgFunction;

import app.translation.TranslationPrefs;

import translation.TranslationRepository;

/**
 * Runs one of several fixed lookups chosen by type. The target must be the class that case casts
 * to, or invoke() throws ClassCastException.
 */
public final class SwitchInvoker implements NoArgFunction {
    // Selects which value invoke() produces from the target
    public final int type;
    public final Object target;

    public SwitchInvoker(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Any type outside 0 to 3 falls to the default branch, which expects a TranslationPrefs
        // target.
        switch (this.type) {
            case 0:
                return GiftPayment.newActiveAppDialog((GiftPayment) this.target);
            case 1:
                DependencyHolder dependencyHolder = (DependencyHolder) this.target;
                return FontLoader.getInstance(dependencyHolder.dataSource);
            case 2:
                return AppPreferences.getInstance(((TranslationRepository) this.target).context);
            case 3:
                return PlaySound.createGoyaReader((PlaySound) this.target);
            default:
                return AppPreferences.getInstance(((TranslationPrefs) this.target).context);
        }
    }
}
