/*
 * Contract a component fulfils to inject dependencies into an AppSettingFragment.
 */
package com.prilavel.setting.ui.fragment;

public interface AppSettingInjector {
    void injectAppSettingFragment(AppSettingFragment fragment);
}
