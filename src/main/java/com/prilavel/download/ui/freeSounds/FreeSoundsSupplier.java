/*
 * Supplies a value on demand for one of several unrelated callers, picked by kind: a lazy fragment
 * value, clearing a tafsir selection, creating the preferences DataStore file, or fetching app
 * preferences. In each case source is cast to the type that kind needs.
 */
package com.prilavel.download.ui.freeSounds;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import com.prilavel.playsound.PlayerController;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.setting.pref.AppPreferences;

import app.di2.HiltBaseApplication;
import kotlin.jvm.functions.Function0;

public final class FreeSoundsSupplier implements Function0 {
    public final Object source;

    public final int kind;

    public FreeSoundsSupplier(Object object, int i) {
        this.kind = i;
        this.source = object;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object object = this.source;
        switch (i) {
            case 0:
                return FreeSoundsFragment.invokeLazyValue((FreeSoundsFragment) object);
            case 1:
                ((DrawTafsirFragment) object).get_viewModel().clearSelection();
                // Returns Unit because Function0 must return a value even when the work is only a
                // side effect.
                return kotlin.Unit.INSTANCE;
            case 2:
                return PreferenceDataStoreFile.preferencesDataStoreFile((HiltBaseApplication) object, "app_preferences");
        }
        // Any kind other than 0, 1 or 2 lands here, so source must then be a PlayerController.
        return AppPreferences.getInstance(((PlayerController) object).getContext());
    }
}
