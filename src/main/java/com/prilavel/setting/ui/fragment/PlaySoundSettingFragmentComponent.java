/*
 * Empty interface; HiltPlaySoundSettingFragment.inject casts its component to this type.
 */
package com.prilavel.setting.ui.fragment;

public interface PlaySoundSettingFragmentComponent {
}
