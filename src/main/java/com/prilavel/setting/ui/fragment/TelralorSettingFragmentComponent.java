package com.prilavel.setting.ui.fragment;

/**
 * Declares no methods. HiltTelralorSettingFragment.inject only casts its generated component to this
 * type.
 */
public interface TelralorSettingFragmentComponent {
}
