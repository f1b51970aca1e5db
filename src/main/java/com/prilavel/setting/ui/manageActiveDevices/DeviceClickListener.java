/*
 * Forwards a view click to one of two static handlers on ManageActiveDevicesFragment, chosen by a
 * mode fixed at construction.
 */
package com.prilavel.setting.ui.manageActiveDevices;

import android.view.View;

public final class DeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageActiveDevicesFragment fragment;

    public DeviceClickListener(ManageActiveDevicesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches onActivateGuideClicked; any other value, negatives included, goes to
        // onLoginButtonClicked.
        switch (mode) {
            case 0:
                ManageActiveDevicesFragment.onActivateGuideClicked(fragment, view);
                break;
            default:
                ManageActiveDevicesFragment.onLoginButtonClicked(fragment, view);
                break;
        }
    }
}
