/*
 * Zero-argument factory that builds a preference store, dialog or reader for the object it was
 * created with, only when invoke is called. Kinds 0 and 1 both return AppPreferences, obtained
 * from the view model's application or from the holder's data source. Kinds 2 to 4 and the default
 * call a static factory on their target.
 */
package com.prilavel.info;

import app.di.DependencyHolder;

import kotlin.jvm.functions.Function0;

import com.prilavel.playsound.PlaySound;
import com.prilavel.profile.ui.ProfileViewModel;
import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;

/**
 * Supplies a lazily created value for {@code target}, chosen by {@code kind}.
 */
public final class InfoLazySupplier implements Function0 {
    public final int kind;
    public final Object target;

    public InfoLazySupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each kind needs its own target type: 0 InfoViewModel, 1 DependencyHolder, 2
        // ProfileViewModel, 3 QuranSoundSettingTabFragment, 4 NewTicketActivity, and any other
        // kind PlaySound. A wrong pairing throws ClassCastException on invoke.
        switch (this.kind){
            case 0:
                return AppPreferences.getInstance(((InfoViewModel) this.target).getMyApplication());
            case 1:
                return AppPreferences.getInstance(((DependencyHolder) this.target).getDataSource());
            case 2:
                return ProfileViewModel.getSettingPreference((ProfileViewModel) this.target);
            case 3:
                return QuranSoundSettingTabFragment.createQariSelectionDeniedDialog((QuranSoundSettingTabFragment) this.target);
            case 4:
                return NewTicketActivity.createPreference((NewTicketActivity) this.target);
            default:
                return PlaySound.createTartilReader((PlaySound) this.target);
        }
    }

}
