/*
 * Contract a component fulfils to inject dependencies into a DisplaySettingFragment.
 */
package com.prilavel.setting.ui.fragment;

public interface DisplaySettingInjector {
    void injectDisplaySettingFragment(DisplaySettingFragment fragment);
}
