package com.prilavel.quickSettingBottomSheet.display;

import com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingFragment;

import displaysettings.SettingsFragmentComponent;

/**
 * Hilt base for QuranDisplaySettingFragment. Its superclass is already a Hilt entry point that supplies the
 * component manager and the wrapped context, so this base only replaces inject().
 */
public abstract class Hilt_QuranDisplaySettingFragment extends BaseDisplaySettingFragment {
    private boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            // The component has nothing to inject here; the casts only check the types.
            SettingsFragmentComponent component = (SettingsFragmentComponent) generatedComponent();
            QuranDisplaySettingFragment fragment = (QuranDisplaySettingFragment) this;
        }
    }
}
